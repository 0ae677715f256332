package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** A node standing in the chain for another: it hands loaders to the inner node and goes on to its own next. */
public class WrappedAdNode implements AdNode {
    private final AdNode inner;
    private final AdNode nextNode;

    public WrappedAdNode(AdNode inner, AdNode nextNode) {
        this.inner = inner;
        this.nextNode = nextNode;
    }

    @Override
    public void receiveLoader(AdLoader loader) {
        inner.receiveLoader(loader);
    }

    @Override
    public AdNode getNext() {
        return inner.getNext();
    }

    public AdNode getNextNode() {
        return nextNode;
    }
}
