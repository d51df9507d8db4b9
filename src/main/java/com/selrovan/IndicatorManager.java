/*
 * Keeps an IndicatorModel in step with animation: the AnimationManager is built on the model's
 * state with this object as its value listener. Each value it reports is applied to the model, and
 * then the listener, if one was given, is told of the change.
 */
package com.selrovan;

import host.AnimationHost;
import model.IndicatorModel;
import state.IndicatorState;
import animation.AnimationManager;
import value.AnimationValue;

public class IndicatorManager implements AnimationHost.ValueListener {

    private IndicatorModel model;
    private Listener listener;
    private AnimationManager animationManager;

    IndicatorManager(Listener listener) {
        this.listener = listener;
        model = new IndicatorModel();
        animationManager = new AnimationManager(model.getState(), this);
    }

    @Override
    public void onValueChanged(AnimationValue value) {
        model.update(value);
        if (listener != null) {
            listener.onChanged();
        }
    }

    public AnimationManager getAnimationManager() {
        return animationManager;
    }

    public IndicatorModel getModel() {
        return model;
    }

    public IndicatorState getState() {
        return model.getState();
    }

    interface Listener {
        void onChanged();
    }

}
