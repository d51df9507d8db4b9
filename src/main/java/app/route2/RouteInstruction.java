/*
 * Represents one route instruction: its text, maneuver and road reference, start and end indexes,
 * distance, duration, speed, time, turn type and flags, plus an optional list of LngLat points.
 * The public constructor sets every number and index to -1 and the strings to "". The copy
 * constructor duplicates another instance field by field. writeToParcel and the private
 * constructor share one fixed field order.
 */
package app.route2;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvino.LngLat;

import java.io.Serializable;
import java.util.ArrayList;

import app.navigation.map.StringUtils;

public class RouteInstruction implements Parcelable, Serializable {
    private String text;
    private String maneuver;
    private String roadRef;

    private int startIndex;
    private int endIndex;
    private int turnType;
    private double distance;
    private double duration;
    private ArrayList<LngLat> points;
    private double speed;
    private long time;
    private int flags;

    /**
     * points starts as null, so getPoints returns null until setPoints is called.
     */
    public RouteInstruction() {
        super();
        text = "";
        maneuver = "";
        roadRef = "";
        distance = -1;
        duration = -1;
        time = -1;
        points = null;
        startIndex = -1;
        endIndex = -1;
        turnType = -1;
        speed = -1;
        flags = -1;
    }

    /**
     * Reads in the writeToParcel order: three strings, distance, duration, turnType, speed, time, then the
     * two indexes and flags. points is not in the parcel and stays null.
     */
    private RouteInstruction(Parcel p) {
        text = p.readString();
        maneuver = p.readString();
        roadRef = p.readString();
        distance = p.readDouble();
        duration = p.readDouble();
        turnType = p.readInt();
        speed = p.readDouble();
        time = p.readLong();
        startIndex = p.readInt();
        endIndex = p.readInt();
        flags = p.readInt();
    }

    /**
     * CREATOR is the static field Android's Parcel mechanism looks up to rebuild instances; each
     * call delegates to the private Parcel constructor.
     */
    public static final Creator<RouteInstruction> CREATOR = new Creator<RouteInstruction>() {
        @Override
        public RouteInstruction createFromParcel(Parcel in) {
            return new RouteInstruction(in);
        }

        @Override
        public RouteInstruction[] newArray(int size) {
            return new RouteInstruction[size];
        }
    };

    /**
     * Builds a display line from text and appends " on " plus the road reference only when
     * StringUtils.hasText accepts that reference. Text "Turn left" with roadRef "N5" gives "Turn
     * left on N5"; with an unaccepted roadRef it gives just "Turn left".
     */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append(getText());
        if (StringUtils.hasText(getRoadRef())) {
            sb.append(" on ");
            sb.append(getRoadRef());
        }
        return sb.toString();
    }

    /**
     * Copies the points reference, not the list, so both instructions share one ArrayList and a
     * change made through either is seen by the other.
     */
    public RouteInstruction(RouteInstruction other) {
        text = other.text;
        maneuver = other.maneuver;
        roadRef = other.roadRef;
        distance = other.distance;
        duration = other.duration;
        time = other.time;
        points = other.points;
        startIndex = other.startIndex;
        endIndex = other.endIndex;
        turnType = other.turnType;
        speed = other.speed;
        flags = other.flags;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public ArrayList<LngLat> getPoints() {
        return points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getDistance() {
        return distance;
    }

    public String getManeuver() {
        return maneuver;
    }

    public String getRoadRef() {
        return roadRef;
    }

    public String getText() {
        return text;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setPoints(ArrayList<LngLat> points) {
        this.points = points;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setManeuver(String maneuver) {
        this.maneuver = maneuver;
    }

    public void setRoadRef(String roadRef) {
        this.roadRef = roadRef;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTurnType(int turnType) {
        this.turnType = turnType;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(text);
        out.writeString(maneuver);
        out.writeString(roadRef);
        out.writeDouble(distance);
        out.writeDouble(duration);
        out.writeInt(turnType);
        out.writeDouble(speed);
        out.writeLong(time);
        out.writeInt(startIndex);
        out.writeInt(endIndex);
        out.writeInt(flags);
    }
}
