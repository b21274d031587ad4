package app.ads;

/**
 * The session shared by the screens of a call; created once, when the first room id arrives.
 */
public class RoomSessionHolder {
    public static RoomSessionHolder instance;
}
