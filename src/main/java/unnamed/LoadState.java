package unnamed;

/** Where a request session stands: 0 loading, 1 loaded (with what it loaded), 2 failed (with why), -1 ended. */
public class LoadState {
    private final int state;
    private String message;
    private AdInfo loadedData;

    public LoadState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AdInfo getLoadedData() {
        return loadedData;
    }

    public void setLoadedData(AdInfo loadedData) {
        this.loadedData = loadedData;
    }
}
