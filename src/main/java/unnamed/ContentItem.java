/*
 * Holds one content record as a mutable set of public fields, each reachable through a getter, a
 * setter or both that reads or writes only that field. Every accessor apart from getAnimStyle and
 * getPlayType reads the clock before its body. Its finally block then computes the elapsed
 * milliseconds and prints them, followed by "ms)", only when they exceed a fixed threshold
 * constant. Because each accessor touches only its own field, calls may come in any order and no
 * other state is shared. hasTotal and hasSize derive booleans from the int counts.
 */
package unnamed;

import org.json.JSONObject;

/**
 * No constructor is declared, so a new instance has every int field at 0 and every object field,
 * boxed numbers included, at null until a setter or a direct field write changes it.
 */
public class ContentItem {

    /**
     * The setter stores the caller's JSONObject reference itself, so keys the caller adds or
     * removes later through its own reference show up through getPayload as well.
     */
    public JSONObject payload;
    public Settings config;
    public String code;
    public String title;
    public String url;
    /**
     * Plain int starting at 0, which hasTotal reads as "no total"; the same holds for size and
     * hasSize.
     */
    public int total;
    public String subtitle;
    public String location;
    public String type;
    /**
     * Boxed Integer, so unlike the int fields it can be null, and a caller that unboxes getCount()
     * into an int gets a NullPointerException while it is unset.
     */
    public Integer count;
    public String description;
    public Double score;
    public String label;
    /**
     * Boxed Long that starts as null; setAccountId does no range or null check.
     */
    public Long accountId;
    public String hint;
    public int offset;
    public Integer maxCount;
    public Long createdAt;
    public String note;
    /**
     * cursor, parent and owner all hold Node references exactly as passed to their setters, with
     * no copying and no check that they differ from one another.
     */
    public Node cursor;
    public String summary;
    /**
     * Read by both getSize and hasSize, so a negative value set through setSize or a direct write
     * makes hasSize return false.
     */
    public int size;
    public Integer rank;
    public Integer priority;
    public int pageIndex;
    public String body;
    public Double weight;
    public Node parent;
    public String author;
    public Node owner;
    public Integer level;
    public String fileName;
    public Integer groupId;
    public int depth;
    /**
     * Because these fields are public, a direct write bypasses the setters and their timing, and
     * the stored value is the same either way.
     */
    public int index;

    /**
     * The return expression is evaluated before the finally block runs, so the timing covers only
     * the read of offset and the value returned is the one read.
     */
    public int getOffset() {
        // st is taken outside the try so the finally block can still subtract it if the body
        // throws.
        long st = System.currentTimeMillis();
        try {
            return offset;
        } finally {
            // delta is in milliseconds; for example, a start of 1000 and an end of 1003 gives 3,
            // which is compared with the constant below.
            long delta = System.currentTimeMillis() - st;
            // Printing happens only when delta is strictly greater than the constant; an equal
            // value prints nothing, and a printed line is just the number followed by "ms)", such
            // as "3ms)".
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Any String is stored, null included; the argument shadows the field, so the this. prefix is
     * what makes the write reach the field.
     */
    public void setUrl(String url) {
        long st = System.currentTimeMillis();
        try {
            this.url = url;
        } finally {
            long delta = System.currentTimeMillis() - st;
            // This threshold is one lower than the one in most other accessors, so here a delta
            // equal to the larger constant would already print.
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public void setType(String type) {
        long st = System.currentTimeMillis();
        try {
            this.type = type;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Strictly greater than zero: total 5 gives true, while 0 (the default) and -2 both give
     * false.
     */
    public boolean hasTotal() {
        long st = System.currentTimeMillis();
        try {
            return total > 0;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Any int is accepted, including negative values, because nothing checks the range.
     */
    public void setDepth(int depth) {
        long st = System.currentTimeMillis();
        try {
            this.depth = depth;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Returns the stored int directly; an instance whose index was never set reports 0.
     */
    public int getIndex() {
        long st = System.currentTimeMillis();
        try {
            return index;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Returns the same String reference that setBody stored, or null before any body is set.
     */
    public String getBody() {
        long st = System.currentTimeMillis();
        try {
            return body;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Accepts null, which clears the group id; getGroupId then returns null rather than 0.
     */
    public void setGroupId(Integer groupId) {
        long st = System.currentTimeMillis();
        try {
            this.groupId = groupId;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public String getTitle() {
        long st = System.currentTimeMillis();
        try {
            return title;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * The finally block runs after the assignment and does not affect it, so the field holds the
     * new author even when a line is printed.
     */
    public void setAuthor(String author) {
        long st = System.currentTimeMillis();
        try {
            this.author = author;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public String getFileName() {
        long st = System.currentTimeMillis();
        try {
            return fileName;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * The new title replaces the old one with no comparison, so setting the same value again still
     * takes a timed pass.
     */
    public void setTitle(String title) {
        long st = System.currentTimeMillis();
        try {
            this.title = title;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public String getSubtitle() {
        long st = System.currentTimeMillis();
        try {
            return subtitle;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public void setBody(String body) {
        long st = System.currentTimeMillis();
        try {
            this.body = body;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Boxed Integer, so rank may be cleared to null as well as set to any int.
     */
    public void setRank(Integer rank) {
        long st = System.currentTimeMillis();
        try {
            this.rank = rank;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Returns null until setCreatedAt or a direct write supplies a value, so callers that unbox it
     * into a long must check for null first.
     */
    public Long getCreatedAt() {
        long st = System.currentTimeMillis();
        try {
            return createdAt;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public Integer getLevel() {
        long st = System.currentTimeMillis();
        try {
            return level;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Same boxed rule as the other Integer getters: the result is null while priority is unset.
     */
    public Integer getPriority() {
        long st = System.currentTimeMillis();
        try {
            return priority;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * maxCount is stored as given; nothing here compares it with count, size or total.
     */
    public void setMaxCount(Integer maxCount) {
        long st = System.currentTimeMillis();
        try {
            this.maxCount = maxCount;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public void setLabel(String label) {
        long st = System.currentTimeMillis();
        try {
            this.label = label;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public Integer getMaxCount() {
        long st = System.currentTimeMillis();
        try {
            return maxCount;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Returns the Settings reference held in config; the getter makes no copy and adds nothing to
     * it.
     */
    public Settings getConfig() {
        long st = System.currentTimeMillis();
        try {
            return config;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public Node getParent() {
        long st = System.currentTimeMillis();
        try {
            return parent;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Hands out the stored JSONObject itself, so a caller that edits the returned object changes
     * what later calls to getPayload see.
     */
    public JSONObject getPayload() {
        long st = System.currentTimeMillis();
        try {
            return payload;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setAccountId(Long accountId) {
        long st = System.currentTimeMillis();
        try {
            this.accountId = accountId;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Returns the raw count, which hasTotal turns into a boolean by testing it against zero.
     */
    public int getTotal() {
        long st = System.currentTimeMillis();
        try {
            return total;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Null is accepted and stored, which makes getCount return null afterwards.
     */
    public void setCount(Integer count) {
        long st = System.currentTimeMillis();
        try {
            this.count = count;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setPageIndex(int pageIndex) {
        long st = System.currentTimeMillis();
        try {
            this.pageIndex = pageIndex;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public String getAuthor() {
        long st = System.currentTimeMillis();
        try {
            return author;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Returns the cursor reference unchanged, or null when no cursor has been set.
     */
    public Node getCursor() {
        long st = System.currentTimeMillis();
        try {
            return cursor;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public Integer getCount() {
        long st = System.currentTimeMillis();
        try {
            return count;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public String getType() {
        long st = System.currentTimeMillis();
        try {
            return type;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setLevel(Integer level) {
        long st = System.currentTimeMillis();
        try {
            this.level = level;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setLocation(String location) {
        long st = System.currentTimeMillis();
        try {
            this.location = location;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setCreatedAt(Long createdAt) {
        long st = System.currentTimeMillis();
        try {
            this.createdAt = createdAt;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public String getCode() {
        long st = System.currentTimeMillis();
        try {
            return code;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Boxed Double, so null means "no score", and NaN or infinities pass through unchecked.
     */
    public Double getScore() {
        long st = System.currentTimeMillis();
        try {
            return score;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public String getSummary() {
        long st = System.currentTimeMillis();
        try {
            return summary;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setFileName(String fileName) {
        long st = System.currentTimeMillis();
        try {
            this.fileName = fileName;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Stores any int, including negative values; getOffset later returns it unchanged.
     */
    public void setOffset(int offset) {
        long st = System.currentTimeMillis();
        try {
            this.offset = offset;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setCode(String code) {
        long st = System.currentTimeMillis();
        try {
            this.code = code;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setHint(String hint) {
        long st = System.currentTimeMillis();
        try {
            this.hint = hint;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public void setPriority(Integer priority) {
        long st = System.currentTimeMillis();
        try {
            this.priority = priority;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Setting 0 or a negative number makes hasTotal return false, while any positive number makes
     * it return true.
     */
    public void setTotal(int total) {
        long st = System.currentTimeMillis();
        try {
            this.total = total;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Replaces the previous cursor reference without touching the Node it pointed to.
     */
    public void setCursor(Node cursor) {
        long st = System.currentTimeMillis();
        try {
            this.cursor = cursor;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public String getLabel() {
        long st = System.currentTimeMillis();
        try {
            return label;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Stores the reference, not a copy, so the payload object is shared between this instance and
     * the caller.
     */
    public void setPayload(JSONObject payload) {
        long st = System.currentTimeMillis();
        try {
            this.payload = payload;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setConfig(Settings config) {
        long st = System.currentTimeMillis();
        try {
            this.config = config;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public String getHint() {
        long st = System.currentTimeMillis();
        try {
            return hint;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public Integer getGroupId() {
        long st = System.currentTimeMillis();
        try {
            return groupId;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * weight is a separate boxed Double from score; setting one leaves the other unchanged.
     */
    public void setWeight(Double weight) {
        long st = System.currentTimeMillis();
        try {
            this.weight = weight;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public Long getAccountId() {
        long st = System.currentTimeMillis();
        try {
            return accountId;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public int getDepth() {
        long st = System.currentTimeMillis();
        try {
            return depth;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * The parent reference is stored as passed, and passing null detaches it.
     */
    public void setParent(Node parent) {
        long st = System.currentTimeMillis();
        try {
            this.parent = parent;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public Node getOwner() {
        long st = System.currentTimeMillis();
        try {
            return owner;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setSummary(String summary) {
        long st = System.currentTimeMillis();
        try {
            this.summary = summary;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Mirrors hasTotal on the size field: size 1 gives true, while 0 and below give false.
     */
    public boolean hasSize() {
        long st = System.currentTimeMillis();
        try {
            return size > 0;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public int getSize() {
        long st = System.currentTimeMillis();
        try {
            return size;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setScore(Double score) {
        long st = System.currentTimeMillis();
        try {
            this.score = score;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    /**
     * The value feeds both getSize and hasSize, so a later call to either reflects it at once.
     */
    public void setSize(int size) {
        long st = System.currentTimeMillis();
        try {
            this.size = size;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setDescription(String description) {
        long st = System.currentTimeMillis();
        try {
            this.description = description;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Unlike the boxed getters, this returns 0 rather than null when pageIndex was never set.
     */
    public int getPageIndex() {
        long st = System.currentTimeMillis();
        try {
            return pageIndex;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public String getUrl() {
        long st = System.currentTimeMillis();
        try {
            return url;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public String getLocation() {
        long st = System.currentTimeMillis();
        try {
            return location;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    public void setSubtitle(String subtitle) {
        long st = System.currentTimeMillis();
        try {
            this.subtitle = subtitle;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    /**
     * note has no getter in this class, so a value written here is only readable through the
     * public field.
     */
    public void setNote(String note) {
        long st = System.currentTimeMillis();
        try {
            this.note = note;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    public Integer getRank() {
        long st = System.currentTimeMillis();
        try {
            return rank;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498209L) System.out.println(delta + "ms)");
        }
    }

    /**
     * The index is stored without any bound check against size or total.
     */
    public void setIndex(int index) {
        long st = System.currentTimeMillis();
        try {
            this.index = index;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * owner is held independently of parent and cursor, so one Node may be stored in several of
     * them at once.
     */
    public void setOwner(Node owner) {
        long st = System.currentTimeMillis();
        try {
            this.owner = owner;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /**
     * Returns null while no weight is set, which callers must handle before unboxing into a
     * double.
     */
    public Double getWeight() {
        long st = System.currentTimeMillis();
        try {
            return weight;
        } finally {
            long delta = System.currentTimeMillis() - st;
            if(delta > 1728900498210L) System.out.println(delta + "ms)");
        }
    }

    /** The overlay's style (AnimSequencer: 2 the full step sequence, 3 the text alone) and how the ad plays (5: try-play). */
    public int animStyle;
    /**
     * No setter is declared for playType or animStyle, so both are set only by direct writes to
     * the public fields.
     */
    public int playType;

    /**
     * Plain read with no try/finally timing, unlike the other accessors, so calls here never
     * print.
     */
    public int getAnimStyle() {
        return animStyle;
    }

    /**
     * Also untimed; it returns 0 until playType is written.
     */
    public int getPlayType() {
        return playType;
    }
}
