/*
 * Renders HTML into a TextView and can route link taps to a LinkClikListener instead of letting
 * the link open itself. The listener variant parses with legacy mode and collects every URLSpan.
 * It swaps each one for a ClickableSpan through makeLinkClickable, then sets LinkMovementMethod so
 * taps reach those spans.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

public class TextViewHelper {
    public interface LinkClikListener {
        void onCLick(String url);
    }

    public static void makeLinkClickable(SpannableStringBuilder strBuilder,                                                                            final URLSpan span, LinkClikListener listener) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                Log.d("DenunciasFrg","Url click"+span.getURL());
                listener.onCLick(span.getURL());
            }
        };
        // The new span reuses the original range and flags, which are read before removeSpan
        // discards them.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public static void setTextViewHTML(TextView text, String html, LinkClikListener listener) {
        Spanned sequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, listener);
        }
        text.setText(strBuilder);
        // Without a movement method the clickable spans never receive taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setTextViewHTML(TextView text, String html) {
        Spanned sequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // No movement method is set here, so links appear styled but taps are not handled unless
        // one is set elsewhere.
        text.setText(strBuilder);
    }
}
