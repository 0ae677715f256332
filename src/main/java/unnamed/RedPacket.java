package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A red packet of the red-packet group: opened or not yet. */
public class RedPacket {
    /** How many packets a group holds: the group screen opens six, then starts over. */
    private static final int GROUP_SIZE = 6;

    private boolean opened;

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    /** A new group: every packet still closed. */
    public static List<RedPacket> defaultList() {
        List<RedPacket> list = new ArrayList<>();
        for (int i = 0; i < GROUP_SIZE; i++) {
            list.add(new RedPacket());
        }
        return list;
    }
}
