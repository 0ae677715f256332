package unnamed;

/** An own ad's settings (ContentItem.config): its label, score, group, the app it promotes and its state. */
public class Settings {
    public String label;
    public String config;
    public Double score;
    public Integer groupId;
    public boolean direct;
    public int state;
    public String packageName;
    public String downloadUrl;

    public String getLabel() {
        return label;
    }

    public String getConfig() {
        return config;
    }

    public Double getScore() {
        return score;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public boolean isDirect() {
        return direct;
    }

    public int getState() {
        return state;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
