package unnamed;

/** The backend's bid: the price it offers. */
public class BidResult {
    private final double price;

    public BidResult(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
