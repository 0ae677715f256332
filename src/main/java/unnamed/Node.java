package unnamed;

/** A resource an own ad points at (its cursor, parent, owner): the resource's address. */
public class Node {
    public String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }
}
