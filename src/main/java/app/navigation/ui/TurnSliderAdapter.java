/*
 * Supplies ViewPager pages, one for each instruction of a route step, showing a turn icon,
 * description text and distance. instantiateItem builds each page and adds it to the container,
 * and the page view itself is the key object: isViewFromObject matches it by identity and
 * destroyItem removes it.
 */
package app.navigation.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telvino.R;

import app.route2.TurnIconMap;
import app.route2.RouteStep;
import app.route2.RouteInstruction;

import app.navigation.map.DistanceUtil;
import app.navigation.map.ResourceUtil;
import app.navigation.map.StringUtils;

public class TurnSliderAdapter extends PagerAdapter {

    private final Activity activity;
    private final RouteStep route;
    /**
     * Maps trimmed maneuver strings to icon resources for each page.
     */
    private final TurnIconMap iconMapper;

    public TurnSliderAdapter(Activity activity, RouteStep route) {
        this.activity = activity;
        this.route = route;
        iconMapper = new TurnIconMap(1);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the step's instruction list on each call.
        return route.getInstructions().size();
    }

    @Override
    public float getPageWidth(int position) {
        // Every page except the last takes 0.82 of the pager width, so part of the next card shows
        // beside it; the last fills the width. With 5 instructions, positions 0 to 3 get 0.82 and
        // position 4 gets 1.
        if(position != route.getInstructions().size() - 1) {
            return 0.82f;
        }
        return 1f;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RouteInstruction segment = route.getInstructions().get(position);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View slideView = inflater.inflate(R.layout.layout_item_slider_navigation_turn, container, false);
        // The tag records which instruction position this page shows.
        slideView.setTag(position);
        ImageView turnIcon = slideView.findViewById(R.id.iv_map_navigation_turns_icon);
        TextView turnText = slideView.findViewById(R.id.tv_map_navigation_turns_text);
        TextView turnDistance = slideView.findViewById(R.id.tv_map_navigation_turns_distance);

        String instructionDescription = segment.describe().trim();

        // A plain "continue" description, compared case-insensitively after trimming, is replaced
        // by the continue-on-current-road text only when the instruction has no road reference.
        if (instructionDescription.equalsIgnoreCase(activity.getString(R.string.tbt_continue)) && !StringUtils.hasText(segment.getRoadRef())) {
            instructionDescription = activity.getString(R.string.tbt_continue_on_current_road);
        }
        turnText.setText(instructionDescription);
        // The distance is rounded to a whole number and then to the nearest 10, so 1234.4 becomes
        // 1234 and then 1230 before formatting.
        turnDistance.setText("After " + ResourceUtil.formatDistance(DistanceUtil.roundTo(Math.round(segment.getDistance()), 10)));

        // The icon is looked up by the trimmed maneuver; an unknown one falls back to the
        // straight-ahead icon.
        TurnIconMap.TurnInstruction turn = iconMapper.getInstruction(segment.getManeuver().trim());
        int icon = turn != null ? turn.getIconRes() : R.drawable.ic_turn_straight;
        turnIcon.setImageResource(icon);

        // The added view is also the returned key, which destroyItem later casts back and removes.
        container.addView(slideView);
        return slideView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
