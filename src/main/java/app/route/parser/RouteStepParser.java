package app.route.parser;

import android.app.Activity;

import com.telvino.LngLat;
import com.telvino.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.route2.PoiItem;
import app.route2.RouteInstruction;
import app.route2.RouteStep;

/**
 * Builds a RouteStep from one route of the routing server's answer:
 * {"type", "via", "distance" (m), "time" (s), "instructions": [{"text", "street", "maneuver",
 * "distance", "time", "points": [[lng, lat], ...]}, ...]}. The first instruction is the start leg
 * and the last the arrival leg; their texts become my_location and destination. Numbers are read
 * as numbers, since the answer may have passed through Gson (1 becomes 1.0). Start and end indices
 * count along the driven instructions (all but the first and last) joined with shared ends once.
 */
public class RouteStepParser
{
    private final Activity activity;
    private final ArrayList<PoiItem> places;

    public RouteStepParser(Activity activity, ArrayList<PoiItem> places)
    {
        this.activity = activity;
        this.places = places;
    }

    /** Null for a route with fewer than three instructions, which cannot be followed. */
    public RouteStep parse(JSONObject route) throws JSONException
    {
        JSONArray instructions = route.getJSONArray("instructions");
        // Three is the least: a start leg, one driven instruction and an arrival leg.
        if (instructions.length() < 3)
        {
            return null;
        }
        RouteStep step = new RouteStep();
        step.setText(route.getString("type"));
        // via may be absent; optString then gives an empty name. The same holds for street below.
        step.setName(route.optString("via"));
        step.setDistance(route.getDouble("distance"));
        step.setDuration(route.getDouble("time"));
        step.setPlaces(places);

        int startIndex = 0;
        int last = instructions.length() - 1;
        for (int i = 0; i <= last; i++)
        {
            JSONObject json = instructions.getJSONObject(i);
            RouteInstruction instruction = new RouteInstruction();
            // The server's texts for the start and arrival legs are replaced by localized labels.
            String text = i == 0 ? activity.getString(R.string.my_location) : i == last ? activity.getString(R.string.destination) : json.getString("text");
            instruction.setText(text);
            instruction.setRoadRef(json.optString("street"));
            // A numeric maneuver is written without a fraction, so 1.0 from Gson becomes "1" and
            // matches the integer pattern below.
            String maneuver = json.get("maneuver") instanceof Number ? String.valueOf(json.getInt("maneuver")) : json.getString("maneuver");
            instruction.setManeuver(maneuver);
            // A maneuver that is not an integer gets turn type 0.
            instruction.setTurnType(maneuver.matches("-?\\d+") ? Integer.parseInt(maneuver) : 0);
            instruction.setDistance(json.getDouble("distance"));
            instruction.setDuration(json.getDouble("time"));

            JSONArray points = json.getJSONArray("points");
            ArrayList<LngLat> lngLats = new ArrayList<>();
            for (int p = 0; p < points.length(); p++)
            {
                lngLats.add(new LngLat(points.getJSONArray(p).getDouble(0), points.getJSONArray(p).getDouble(1)));
            }
            // Every instruction, start and arrival legs included, needs two points; one short leg
            // fails the whole route.
            if (lngLats.size() < 2)
            {
                throw new JSONException("instruction " + i + " has fewer than two points");
            }
            instruction.setPoints(lngLats);
            // Adjacent driven instructions share an end point, counted once: 3 points then 4
            // points give 0 to 2 and 2 to 5.
            if (i > 0 && i < last)
            {
                instruction.setStartIndex(startIndex);
                instruction.setEndIndex(startIndex + lngLats.size() - 1);
                startIndex += lngLats.size() - 1;
            }
            step.getInstructions().add(instruction);
        }
        return step;
    }
}
