/*
 * Builds a lookup from turn codes to a TurnInstruction that holds a drawable resource id and
 * display text. The constructor loads one of two icon sets exactly once. Both sets register the
 * same 25 keys with the same texts, differing only in the drawables. Keys are strings, either
 * signed numbers such as "-2" or named codes such as esriDMTDepart, and getInstruction looks one
 * up directly.
 */
package app.route2;

import com.telvino.R;

import java.util.HashMap;

public class TurnIconMap {

    /**
     * Only the two loaders fill this map, and each clears it first; the final reference is never
     * replaced, only its contents.
     */
    private final HashMap<String, TurnInstruction> instructions = new HashMap<String, TurnInstruction>();

    /**
     * loadIcons is called only here, so a map's icon set is fixed for its lifetime; a different
     * set needs a new TurnIconMap.
     */
    public TurnIconMap(int type) {
        loadIcons(type);
    }

    private void loadLegacyIcons() {

        if (instructions == null) return;
        // Clearing first means the map holds exactly this set's entries even when a loader runs on
        // a map already filled.
        instructions.clear();

        // Most numeric keys come in pairs, where the negative value is the left-hand form and the
        // positive one the right-hand form. For example, "-2" is Turn left and "2" is Turn right,
        // and "-8" and "8" are the two fork sides.
        instructions.put("4", new TurnInstruction().setIconRes(R.drawable.turn_destination).setText("Arrive at stop"));
        instructions.put("0", new TurnInstruction().setIconRes(R.drawable.turn_straight).setText("Go straight"));
        instructions.put("-1", new TurnInstruction().setIconRes(R.drawable.turn_keepleft).setText("Bear left"));
        instructions.put("1", new TurnInstruction().setIconRes(R.drawable.turn_keepright).setText("Bear right"));
        instructions.put("-2", new TurnInstruction().setIconRes(R.drawable.turn_left).setText("Turn left"));
        instructions.put("2", new TurnInstruction().setIconRes(R.drawable.turn_right).setText("Turn right"));
        instructions.put("-3", new TurnInstruction().setIconRes(R.drawable.turn_sharpleft).setText("Make sharp left"));
        instructions.put("3", new TurnInstruction().setIconRes(R.drawable.turn_sharpright).setText("Make sharp right"));
        // Key "7" uses the uturnright drawable with the text "Make a U-turn", while "-7" maps to a
        // left-then-left turn.
        instructions.put("7", new TurnInstruction().setIconRes(R.drawable.turn_uturnright).setText("Make a U-turn"));
        instructions.put("-7", new TurnInstruction().setIconRes(R.drawable.turn_leftandleft).setText("Turn left and then turn left"));
        instructions.put("9", new TurnInstruction().setIconRes(R.drawable.turn_forkcenter).setText("At fork keep center"));
        instructions.put("-8", new TurnInstruction().setIconRes(R.drawable.turn_forkleft).setText("At fork keep left"));
        instructions.put("8", new TurnInstruction().setIconRes(R.drawable.turn_forkright).setText("At fork keep right"));
        instructions.put("6", new TurnInstruction().setIconRes(R.drawable.turn_roundabout).setText("Take roundabout"));
        instructions.put("esriDMTUnknown", new TurnInstruction().setIconRes(R.drawable.turn_unknown).setText("Unknown"));
        instructions.put("esriDMTTurnRightRight", new TurnInstruction().setIconRes(R.drawable.turn_rightandright).setText("Turn right and then turn right"));
        instructions.put("esriDMTTurnLeftRight", new TurnInstruction().setIconRes(R.drawable.turn_leftandright).setText("Turn left and then turn right"));
        instructions.put("esriDMTTurnRightLeft", new TurnInstruction().setIconRes(R.drawable.turn_rightandleft).setText("Turn right and then turn left"));
        // Several named codes reuse another icon: the ferry, highway change and end-of-ferry
        // entries show the straight arrow, and depart and trip item show the start icon.
        instructions.put("esriDMTFerry", new TurnInstruction().setIconRes(R.drawable.turn_straight).setText("Take ferry"));
        instructions.put("esriDMTHighwayMerge", new TurnInstruction().setIconRes(R.drawable.turn_merge_highway).setText("Merge to highway"));
        instructions.put("esriDMTHighwayExit", new TurnInstruction().setIconRes(R.drawable.turn_exit_highway).setText("Exit highway"));
        instructions.put("esriDMTHighwayChange", new TurnInstruction().setIconRes(R.drawable.turn_straight).setText("Go on another highway"));
        instructions.put("esriDMTDepart", new TurnInstruction().setIconRes(R.drawable.turn_start).setText("Depart"));
        instructions.put("esriDMTTripItem", new TurnInstruction().setIconRes(R.drawable.turn_start).setText("Trip planning item"));
        instructions.put("esriDMTEndOfFerry", new TurnInstruction().setIconRes(R.drawable.turn_straight).setText("End of ferry"));
    }

    private void loadModernIcons() {

        if (instructions == null) return;
        instructions.clear();

        // Same keys and texts as the legacy set, inserted in a different order; a HashMap keeps no
        // order, so only the drawables differ.
        instructions.put("esriDMTUnknown", new TurnInstruction().setIconRes(R.drawable.ic_turn_unknown).setText("Unknown"));
        instructions.put("4", new TurnInstruction().setIconRes(R.drawable.ic_turn_destination).setText("Arrive at stop"));
        instructions.put("0", new TurnInstruction().setIconRes(R.drawable.ic_turn_straight).setText("Go straight"));
        instructions.put("-1", new TurnInstruction().setIconRes(R.drawable.ic_turn_keepleft).setText("Bear left"));
        instructions.put("1", new TurnInstruction().setIconRes(R.drawable.ic_turn_keepright).setText("Bear right"));
        instructions.put("-2", new TurnInstruction().setIconRes(R.drawable.ic_turn_left).setText("Turn left"));
        instructions.put("2", new TurnInstruction().setIconRes(R.drawable.ic_turn_right).setText("Turn right"));
        instructions.put("-3", new TurnInstruction().setIconRes(R.drawable.ic_turn_sharpleft).setText("Make sharp left"));
        instructions.put("3", new TurnInstruction().setIconRes(R.drawable.ic_turn_sharpright).setText("Make sharp right"));
        instructions.put("7", new TurnInstruction().setIconRes(R.drawable.ic_turn_uturnright).setText("Make a U-turn"));
        instructions.put("-7", new TurnInstruction().setIconRes(R.drawable.ic_turn_leftandleft).setText("Turn left and then turn left"));
        instructions.put("esriDMTTurnRightRight", new TurnInstruction().setIconRes(R.drawable.ic_turn_rightandright).setText("Turn right and then turn right"));
        instructions.put("esriDMTTurnLeftRight", new TurnInstruction().setIconRes(R.drawable.ic_turn_leftandright).setText("Turn left and then turn right"));
        instructions.put("esriDMTTurnRightLeft", new TurnInstruction().setIconRes(R.drawable.ic_turn_rightandleft).setText("Turn right and then turn left"));
        instructions.put("esriDMTFerry", new TurnInstruction().setIconRes(R.drawable.ic_turn_straight).setText("Take ferry"));
        instructions.put("6", new TurnInstruction().setIconRes(R.drawable.ic_turn_roundabout).setText("Take roundabout"));
        instructions.put("esriDMTHighwayMerge", new TurnInstruction().setIconRes(R.drawable.ic_turn_merge_highway).setText("Merge to highway"));
        instructions.put("esriDMTHighwayExit", new TurnInstruction().setIconRes(R.drawable.ic_turn_exit_highway).setText("Exit highway"));
        instructions.put("esriDMTHighwayChange", new TurnInstruction().setIconRes(R.drawable.ic_turn_straight).setText("Go on another highway"));
        instructions.put("9", new TurnInstruction().setIconRes(R.drawable.ic_turn_forkcenter).setText("At fork keep center"));
        instructions.put("-8", new TurnInstruction().setIconRes(R.drawable.ic_turn_forkleft).setText("At fork keep left"));
        instructions.put("8", new TurnInstruction().setIconRes(R.drawable.ic_turn_forkright).setText("At fork keep right"));
        instructions.put("esriDMTDepart", new TurnInstruction().setIconRes(R.drawable.ic_turn_start).setText("Depart"));
        instructions.put("esriDMTTripItem", new TurnInstruction().setIconRes(R.drawable.ic_turn_start).setText("Trip planning item"));
        instructions.put("esriDMTEndOfFerry", new TurnInstruction().setIconRes(R.drawable.ic_turn_straight).setText("End of ferry"));
    }

    // type 1 selects the ic_turn_* drawables, anything else the turn_* ones
    private void loadIcons(int type) {
        if (type == 1) {
            loadModernIcons();
        } else {
            loadLegacyIcons();
        }
    }

    /**
     * Looks the key up exactly as given, so a code missing from the set, or written differently
     * such as "+2" or " 2", returns null. The Unknown entry is not used as a fallback here.
     */
    public TurnInstruction getInstruction(String esriCode) {
        return instructions.get(esriCode);
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to the TurnIconMap that
     * created it and can only be built through one. The setters return this so the loaders can
     * chain them.
     */
    public class TurnInstruction {

        private String text;
        private int iconRes;

        public int getIconRes() {
            return iconRes;
        }

        public TurnInstruction setText(String text) {
            this.text = text;
            return this;
        }

        public TurnInstruction setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

    }

}
