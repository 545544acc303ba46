// Stand-in for emoji2's FontRequestEmojiCompatConfig (obfuscated l) internals: its
// FontRequestMetadataLoader (b), with the fields and methods MultiTaskRunnable's load body uses.
package androidx.emoji2.text;

import android.content.Context;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class l_2 {
    public static class b_2 {
        public final Context a;
        private final FontRequest request;
        /** Lock. */
        public final Object d = new Object();
        /** The load callback; null once cleaned up. */
        public Callback h;

        public b_2(Context context, FontRequest request, EmojiCompat.MetadataRepoLoaderCallback callback) {
            this.a = context.getApplicationContext();
            this.request = request;
            this.h = new Callback(callback);
        }

        /** retrieveFontInfo: the first font the provider returns. */
        public FontsContractCompat.FontInfo d() {
            FontsContractCompat.FontFamilyResult result;
            try {
                result = FontsContractCompat.fetchFonts(a, null, request);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new RuntimeException("provider not found", e);
            }
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        /** cleanUp: drops the callback. */
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }

    /** MetadataRepoLoaderCallback with its obfuscated method names. */
    public static class Callback {
        private final EmojiCompat.MetadataRepoLoaderCallback callback;

        public Callback(EmojiCompat.MetadataRepoLoaderCallback callback) {
            this.callback = callback;
        }

        public void b(MetadataRepo repo) {
            callback.onLoaded(repo);
        }

        public void a(Throwable t) {
            callback.onFailed(t);
        }
    }
}
