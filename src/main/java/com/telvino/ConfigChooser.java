package com.telvino;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Implementation of {@code GLSurfaceView.EGLConfigChooser} to choose best EGL context
 * based on requested specifications of color bits and depth buffer.
 */
public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

    //******************************************************************************************************************
    //* Constants
    //******************************************************************************************************************

    // Android OpenGLES configChooser
    private static int EGL_OPENGL_ES2_BIT = 4;
    /**
     * A minimum of 4 bits per color channel plus an ES 2.0 renderable type; the exact sizes are
     * enforced later in configEGL.
     */
    private static int[] s_configAttribs =
            {
                    EGL10.EGL_RED_SIZE, 4,
                    EGL10.EGL_GREEN_SIZE, 4,
                    EGL10.EGL_BLUE_SIZE, 4,
                    EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };

    //******************************************************************************************************************
    //* Internal Data
    //******************************************************************************************************************

    private int[] mValue = new int[1];      // Configuration
    // Subclasses can adjust these values:
    protected int mRedSize;
    protected int mGreenSize;
    protected int mBlueSize;
    protected int mAlphaSize;
    protected int mDepthSize;
    protected int mStencilSize;

    //******************************************************************************************************************
    //* Construction
    //******************************************************************************************************************

    /**
     * Creates a new {@code ConfigChooser} with parametrized scores.
     *
     * @param r     Red bits
     * @param g     Green bits
     * @param b     Blue bits
     * @param a     Alpha bits
     * @param depth Depth bits
     * @param stencil Stencil bits
     */
    public ConfigChooser(int r, int g, int b, int a, int depth, int stencil)
    {
        mRedSize = r;
        mGreenSize = g;
        mBlueSize = b;
        mAlphaSize = a;
        mDepthSize = depth;
        mStencilSize = stencil;
    }

    //******************************************************************************************************************
    //* Config selection
    //******************************************************************************************************************

    /**
     * Reads an attribute of the given EGLConfig.
     *
     * @param egl                    The instance of {@code EGL10} associated with display object
     * @param eglDisplay             The instance of {@code EGLDisplay} associated with display object
     * @param eglConfig              The instance of {@code EGLConfig} whose attribute is read
     * @param eglAttribute           Specification attribute
     * @param val                    Default value of latter attribute
     * @return the attribute value, or {@code val} if it could not be read
     */
    private int findConfigAttrib(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig, int eglAttribute, int val) {
        // mValue is shared scratch storage, so these calls are not safe to run concurrently.
        if (egl.eglGetConfigAttrib(eglDisplay, eglConfig, eglAttribute, mValue)) {
            return mValue[0];
        }
        return val;
    }

    /**
     * Returns null when no config has exact color sizes with at least the requested depth and
     * stencil.
     */
    private EGLConfig configEGL(EGL10 egl, EGLDisplay eglDisplay, EGLConfig[] eglConfigs) {
        EGLConfig closestConfig = null;
        int closestDepth = 0;
        int closestStencil = 0;

        for (EGLConfig config : eglConfigs) {
            int depth = findConfigAttrib(egl, eglDisplay, config, EGL10.EGL_DEPTH_SIZE, 0);
            int stencil = findConfigAttrib(egl, eglDisplay, config, EGL10.EGL_STENCIL_SIZE, 0);

            // if desired class does not match, skip this choice
            if ((depth < this.mDepthSize) || (stencil < this.mStencilSize)) {
                continue;
            }

            int red = findConfigAttrib(egl, eglDisplay, config, EGL10.EGL_RED_SIZE, 0);
            int green = findConfigAttrib(egl, eglDisplay, config, EGL10.EGL_GREEN_SIZE, 0);
            int blue = findConfigAttrib(egl, eglDisplay, config, EGL10.EGL_BLUE_SIZE, 0);
            int alpha = findConfigAttrib(egl, eglDisplay, config, EGL10.EGL_ALPHA_SIZE, 0);

            // color bits must match exactly, otherwise skip this choice
            if ((red != this.mRedSize) || (green != this.mGreenSize) ||
                    (blue != this.mBlueSize) || (alpha != this.mAlphaSize)) {
                continue;
            }

            // found a candidate
            if ((depth >= closestDepth) && (stencil >= closestStencil)) {
                closestDepth = depth;
                closestStencil = stencil;
                closestConfig = config;
            }
        }

        return closestConfig;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay eglDisplay)
    {
        // Get all configurations available
        int[] numConfig = new int[1];
        // The first call only counts matches, using a null array, so the array can be sized for
        // the second call.
        egl.eglChooseConfig(eglDisplay, s_configAttribs, null, 0, numConfig);

        int numMatchingConfig = numConfig[0];
        // Throwing here makes GLSurfaceView fail setup instead of continuing without a config.
        if (numMatchingConfig <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        // Allocate and find out which configurations work
        EGLConfig[] eglConfigs = new EGLConfig[numMatchingConfig];
        egl.eglChooseConfig(eglDisplay, s_configAttribs, eglConfigs, numMatchingConfig, numConfig);

        // Choose the right 1
        return chooseConfig(egl, eglDisplay, eglConfigs);
    }

    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay eglDisplay, EGLConfig[] eglConfigs)
    {
        return configEGL(egl, eglDisplay, eglConfigs);
    }
}
