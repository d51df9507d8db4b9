/*
 * Feeds route JSON built from the LEG and route() templates to RouteStepParser and checks the
 * RouteStep it returns. Each route has a type, via, distance, time and a list of instructions, and
 * each instruction has text, street, maneuver, distance, time and a point list. One test traces
 * how the start and end indices fall along the points. The other checks that two identical
 * instructions give null, and that a one-point instruction or a route with no instructions array
 * throws JSONException.
 */
package app.route.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.route2.PoiItem;
import app.route2.RouteInstruction;
import app.route2.RouteStep;

@RunWith(RobolectricTestRunner.class)
public class RouteStepParserTest
{
    /**
     * Slots in order: text, street, maneuver, distance and points; maneuver is inserted as raw
     * JSON, so string maneuvers must be passed already quoted.
     */
    private static final String LEG = "{\"text\":\"%s\",\"street\":\"%s\",\"maneuver\":%s,\"distance\":%s,\"time\":30,\"points\":%s}";

    private static String route(String... instructions)
    {
        return "{\"type\":\"fastest\",\"via\":\"Mall Road\",\"distance\":2000,\"time\":180,\"instructions\":[" + String.join(",", instructions) + "]}";
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final ArrayList<PoiItem> places = new ArrayList<>();

    /** Passed through Gson as RouteManager does, so that every number arrives as a double. */
    private RouteStep parse(String json) throws JSONException
    {
        // Round-tripping through Gson's Object mapping turns every integer into a double, for
        // example distance 400 becomes 400.0.
        return new RouteStepParser(activity, places).parse(new JSONObject(new Gson().toJson(new Gson().fromJson(json, Object.class))));
    }

    @Test public void buildsTheStepWithIndicesAlongTheDrivenInstructions() throws JSONException
    {
        RouteStep step = parse(route(
                String.format(LEG, "Start", "Canal Road", "\"esriDMTDepart\"", 0, "[[74.3,31.5],[74.3,31.5]]"),
                String.format(LEG, "Turn left", "Mall Road", 2, 400, "[[74.3,31.5],[74.304,31.5],[74.308,31.5]]"),
                String.format(LEG, "Arrive at destination", "", 4, 300, "[[74.308,31.5],[74.308,31.504]]"),
                String.format(LEG, "Destination", "", 4, 0, "[[74.308,31.504],[74.308,31.505]]")));

        assertEquals("fastest", step.getText());
        assertEquals("Mall Road", step.getName());
        assertEquals(180, step.getDuration(), 0);
        assertEquals(places, step.getPlaces());
        ArrayList<RouteInstruction> instructions = step.getInstructions();
        // The first instruction's text comes back as My Location even though Start was given.
        assertEquals("My Location", instructions.get(0).getText());
        assertEquals("Destination", instructions.get(3).getText());
        // The maneuver 2, which arrives as 2.0 after Gson, is returned as the string "2", while a
        // string maneuver is kept as is.
        assertEquals("2", instructions.get(1).getManeuver());
        assertEquals("esriDMTDepart", instructions.get(0).getManeuver());
        assertEquals(400, instructions.get(1).getDistance(), 0);
        // Indices count points along the driven line: the depart leg's two equal points give index
        // 0, the turn leg's three points span 0 to 2, and the arrive leg adds one new point,
        // spanning 2 to 3.
        assertEquals(0, instructions.get(1).getStartIndex());
        assertEquals(2, instructions.get(1).getEndIndex());
        assertEquals(2, instructions.get(2).getStartIndex());
        assertEquals(3, instructions.get(2).getEndIndex());
    }

    @Test public void rejectsRoutesThatCannotBeFollowed() throws JSONException
    {
        String leg = String.format(LEG, "Go", "A", 0, 10, "[[74.3,31.5],[74.31,31.5]]");
        // Two identical one-segment instructions give null rather than a step.
        assertNull(parse(route(leg, leg)));
        try
        {
            // A middle instruction with only one point makes parse throw JSONException.
            parse(route(leg, String.format(LEG, "Go", "A", 0, 10, "[[74.3,31.5]]"), leg));
            fail("an instruction with one point was accepted");
        }
        catch (JSONException expected)
        {
        }
        try
        {
            // A route with no instructions array also throws JSONException.
            parse("{\"type\":\"fastest\"}");
            fail("a route without instructions was accepted");
        }
        catch (JSONException expected)
        {
        }
    }
}
