/*
 * Binds a step's route instructions to turn rows in a RecyclerView. The constructor copies and
 * merges the list once, and binding then reads that merged list by position. Each row shows an
 * icon for its maneuver, the instruction or waypoint text, and a formatted distance. Rows for the
 * start, my location or the destination show text only.
 */
package navigation.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvino.R;

import java.util.ArrayList;

import app.navigation.map.ResourceUtil;
import app.navigation.map.StringUtils;
import app.route2.RouteInstruction;
import app.route2.TurnIconMap;

/**
 * @name TurnListAdapter
 */
public class TurnListAdapter extends RecyclerView.Adapter<TurnListAdapter.TurnViewHolder> {

    /**
     * Used only for string lookups while binding.
     */
    private final Context context;
    private final ArrayList<RouteInstruction> turns;
    private final TurnIconMap iconMapper;
    private final int layoutRes;

    public TurnListAdapter(@NonNull Context context, ArrayList<RouteInstruction> turns) {
        this.context = context;
        // The merge runs only here and the list is never changed afterwards, so the item count
        // stays fixed for this adapter.
        this.turns = this.mergeTurns(turns);
        this.iconMapper = new TurnIconMap(0);
        this.layoutRes = R.layout.layout_item_list_navigation_turn;
    }

    @NonNull
    @Override
    public TurnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        return new TurnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TurnViewHolder holder, int position) {
        RouteInstruction turn = this.getTurn(position);
        // The trimmed describe() text drives every branch below.
        String address = turn.describe().trim();
        // Rows for my location, destination or "Start at" in any case show only the address. Their
        // distance is cleared and made INVISIBLE, which keeps its space in the layout.
        if (address.equals(this.context.getString(R.string.my_location)) ||
                address.equals(this.context.getString(R.string.destination)) ||
                address.equalsIgnoreCase("Start at")) {
            holder.stepView.setVisibility(View.GONE);
            holder.addressView.setText(address);
            holder.distanceView.setText("");
            holder.distanceView.setVisibility(View.INVISIBLE);
        } else {
            // The step view is hidden in both branches.
            holder.stepView.setVisibility(View.GONE);
            holder.distanceView.setVisibility(View.VISIBLE);
            // A plain continue instruction with no road ref gets the longer
            // continue-on-current-road string.
            if (address.equalsIgnoreCase(this.context.getString(R.string.tbt_continue))
                    && !StringUtils.hasText(turn.getRoadRef())) {
                holder.addressView.setText(this.context.getString(R.string.tbt_continue_on_current_road));
            } else {
                holder.addressView.setText(address);
            }
            String distance = ResourceUtil.formatTurnDistance(turn.getDistance());
            holder.distanceView.setText(distance);
        }
        // This check runs after the branches above, so any address containing "Waypoint"
        // (case-sensitive) moves to the waypoint view and the address view is hidden.
        if (address.contains("Waypoint")) {
            holder.waypointView.setText(address);
            holder.addressView.setVisibility(View.GONE);
            holder.waypointView.setVisibility(View.VISIBLE);
        } else {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.waypointView.setVisibility(View.GONE);
        }
        // The maneuver is trimmed before the icon lookup.
        TurnIconMap.TurnInstruction icon = this.iconMapper.getInstruction(turn.getManeuver().trim());
        // A maneuver with no mapped instruction falls back to ic_place_red.
        holder.iconView.setImageResource(icon != null ? icon.getIconRes() : R.drawable.ic_place_red);
    }

    @Override
    public long getItemId(int itemIndex) {
        // The position serves as the item id.
        return itemIndex;
    }

    @Override
    public int getItemCount() {
        return this.turns.size();
    }

    private RouteInstruction getTurn(int index) {
        return this.turns.get(index);
    }

    /**
     * Runs of neighbouring items with equal text and road ref collapse into their last item, which
     * accumulates the distances. For example, distances 5, 3, 2 on matching items leave one item
     * with 10. Only the copies from copyTurns are changed.
     */
    private ArrayList<RouteInstruction> mergeTurns(ArrayList<RouteInstruction> turns) {
        ArrayList<RouteInstruction> units = copyTurns(turns);
        ArrayList<Integer> indexes = new ArrayList<>();
        // Each comparison uses item i-1, which may already hold a merged sum, so a whole run adds
        // up into its last element.
        for (int i = 1; i < units.size(); i++) {
            if (units.get(i).getText().equals(units.get(i - 1).getText()) &&
                    units.get(i).getRoadRef().equals(units.get(i - 1).getRoadRef())) {
                RouteInstruction instruction = units.get(i);
                instruction.setDistance(units.get(i - 1).getDistance() + instruction.getDistance());
                units.set(i, instruction);
                // The earlier item of each matching pair is queued for removal.
                indexes.add(i - 1);
            }
        }
        // Indexes were queued in ascending order, so removing from the end keeps the remaining
        // ones valid. intValue selects remove(int) rather than remove(Object).
        for (int i = indexes.size() - 1; i >= 0; i--) {
            units.remove(indexes.get(i).intValue());
        }
        return units;
    }

    /**
     * Returns a new list, in the same order, with one new RouteInstruction(turn) per element; an
     * empty input gives an empty list.
     */
    public static ArrayList<RouteInstruction> copyTurns(@NonNull ArrayList<RouteInstruction> turns) {
        ArrayList<RouteInstruction> copy = new ArrayList<>(turns.size());
        for (RouteInstruction turn : turns) {
            copy.add(new RouteInstruction(turn));
        }
        return copy;
    }

    public static class TurnViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView stepView;
        final TextView addressView;
        final TextView distanceView;
        final TextView waypointView;

        /**
         * The five row views are looked up once per inflated row, so binding does not repeat
         * findViewById.
         */
        public TurnViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.iv_navigation_turn_icon);
            this.stepView = itemView.findViewById(R.id.tv_navigation_turn_step);
            this.addressView = itemView.findViewById(R.id.tv_navigation_turn_address);
            this.distanceView = itemView.findViewById(R.id.tv_navigation_turn_distance);
            this.waypointView = itemView.findViewById(R.id.tv_waypoint);
        }
    }
}
