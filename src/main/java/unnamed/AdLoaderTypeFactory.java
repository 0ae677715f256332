/*
 * Maps an ad source and an ad type to the loader class that handles them, or to null when none
 * fits. createLoader reads the source type from the provider and the ad type from the position
 * item, substituting an empty string and -1 when either is null, so missing inputs end in a null
 * result rather than an exception. Only the one source type that matches the decoded string gets
 * loaders at all. Each listed ad type builds its own AdLoader subclass, and all six arguments are
 * passed through unchanged.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdLoaderTypeFactory {

    // Picks the loader for the item's ad type; null for other sources or unknown types.
    public static AdLoader createLoader(Context context,
                                        AdProvider provider,
                                        PositionConfigBean.PositionConfigItem positionItem,
                                        PositionCallback positionCallback,
                                        AdCallback callback,
                                        String positionId) {
        // The start time is used only by the elapsed-time check after the switch.
        long begin = System.currentTimeMillis();
        // With a null provider the source is empty and fails the check below; with a null item the
        // type is -1, which no case handles, so both paths return null instead of throwing.
        String source = provider != null ? provider.getSourceType() : "";
        int adType = positionItem != null ? positionItem.getAdType() : -1;

        AdLoader adLoader = null;
        // The hashCode comparison is a cheap first filter; equals against the decoded string makes
        // the final decision, so a hash match alone never selects a loader.
        if (source.hashCode() == 93498907 && source.equals(StringDecoder.decode(""))) {
            // Types 2 to 15 and 18 have loaders; any other value, for example 1, 16, 17 or -1, has
            // no case and leaves adLoader null.
            switch (adType) {
                case 2:
                    adLoader = new AdLoaderType2(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 3:
                    adLoader = new AdLoaderType3(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 4:
                    adLoader = new AdLoaderType4(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 5:
                    adLoader = new AdLoaderType5(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 6:
                    adLoader = new AdLoaderType6(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 7:
                    adLoader = new AdLoaderType7(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 8:
                    adLoader = new AdLoaderType8(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 9:
                    adLoader = new AdLoaderType9(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 10:
                    adLoader = new AdLoaderType10(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 11:
                    adLoader = new AdLoaderType11(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 12:
                    adLoader = new AdLoaderType12(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 13:
                    adLoader = new AdLoaderType13(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 14:
                    adLoader = new AdLoaderType14(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 15:
                    adLoader = new AdLoaderType15(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
                case 18:
                    adLoader = new AdLoaderType18(context, provider, positionItem,
                            positionCallback, callback, positionId);
                    break;
            }
        }

        long end = System.currentTimeMillis();
        // Elapsed milliseconds are printed only when they exceed this constant; the returned
        // loader is the same either way.
        if (end - begin > 1728900490024L) {
            System.out.println(String.valueOf(end - begin) + "");
        }
        // A null result tells the caller that no loader exists for this source and type
        // combination.
        return adLoader;
    }
}
