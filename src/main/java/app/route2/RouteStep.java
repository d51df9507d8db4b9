/*
 * Represents one step of a route: its name, label, text, bearing, elevation, distance, duration,
 * turn code and exit index, plus a TurnInfo, a PolylineGeom geometry, and lists of
 * RouteInstruction and PoiItem. It moves between Android components as a Parcelable, but only the
 * nine scalar fields go through the parcel.
 */
package app.route2;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvino.geometry.PolylineGeom;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteStep implements Parcelable, Serializable {

    private String name;
    private String label;
    private double bearing;
    private double elevation;
    private double distance;
    private double duration;
    private String text;
    private int turnCode;
    private int exitIndex;

    private TurnInfo turnInfo;
    private PolylineGeom geometry;
    private ArrayList<RouteInstruction> instructions;
    private ArrayList<PoiItem> places;

    public static final Creator<RouteStep> CREATOR = new Creator<RouteStep>() {
        @Override
        public RouteStep createFromParcel(Parcel in) {
            return new RouteStep(in);
        }

        @Override
        public RouteStep[] newArray(int size) {
            return new RouteStep[size];
        }
    };

    /**
     * Numbers default to -1 and strings to "". instructions and places start as empty lists, so on
     * a new step getInstructions and getPlaces return an empty list.
     */
    public RouteStep() {
        super();
        name = "";
        label = "";
        bearing = -1;
        turnCode = -1;
        exitIndex = -1;
        elevation = -1;
        distance = -1;
        duration = -1;
        text = "";
        turnInfo = null;
        geometry = null;
        instructions = new ArrayList<RouteInstruction>();
        places = new ArrayList<PoiItem>();
    }

    /**
     * Reads the nine scalar fields in writeToParcel order. turnInfo, geometry, instructions and
     * places are not read, so on a step rebuilt from a parcel all four are null.
     */
    private RouteStep(Parcel in) {
        name = in.readString();
        label = in.readString();
        bearing = in.readDouble();
        elevation = in.readDouble();
        distance = in.readDouble();
        duration = in.readDouble();
        text = in.readString();
        turnCode = in.readInt();
        exitIndex = in.readInt();
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<RouteInstruction> getInstructions() {
        return instructions;
    }

    public ArrayList<PoiItem> getPlaces() {
        return places;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return text;
    }

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setPlaces(ArrayList<PoiItem> places) {
        this.places = places;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    /**
     * The flags argument i is not used; the field order here must match what the private
     * constructor reads.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(name);
        out.writeString(label);

        out.writeDouble(bearing);
        out.writeDouble(elevation);
        out.writeDouble(distance);
        out.writeDouble(duration);

        out.writeString(text);
        out.writeInt(turnCode);
        out.writeInt(exitIndex);
    }
}
