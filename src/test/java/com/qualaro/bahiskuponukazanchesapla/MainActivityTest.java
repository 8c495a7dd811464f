/*
 * Robolectric tests drive MainActivity's coupon screen. They type odds into editText or a stake
 * into editText2, then click the buttons: button adds the odds, vrgl adds a point, button2
 * calculates and button3 resets. They then check the total odds in textView4 and the winnings in
 * textView7. Other tests cover the start-up layout, the link in textView9 and pressing back twice
 * to exit.
 */
package com.qualaro.bahiskuponukazanchesapla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.qualaro.bahiskuponukazanchesapla.R.id.*;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts with a freshly
     * set-up activity and no totals carried over.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void screenOpensWithBannerAndLink() {
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue(((ViewGroup) activity.findViewById(banner)).getChildAt(0) instanceof AdView);
        assertEquals("Diğer Uygulamalarımıza Bakın.", text(textView9));
    }

    @Test
    public void addingOddsTruncatesAndMultipliesThem() {
        type(editText, "1.857");
        click(button);
        // 1.857 becomes 1.85, cut after two decimals rather than rounded to 1.86, and the field is
        // cleared for the next odds.
        assertEquals("1.85", text(textView4));
        assertEquals("", text(editText));
        type(editText, "2");
        click(button);
        // The total multiplies: 1.85 × 2 = 3.7.
        assertEquals("3.7", text(textView4));
        click(button);
        type(editText, "2.");
        click(button);
        // Neither the click on an empty field nor the trailing-point input "2." changes the total,
        // and the rejected input stays in the field.
        assertEquals("3.7", text(textView4));
        assertEquals("2.", text(editText));
    }

    @Test
    public void pointButtonAddsOnePointAfterADigit() {
        // The point is ignored on an empty field, appended after a digit, and not added a second
        // time.
        click(vrgl);
        assertEquals("", text(editText));
        type(editText, "1");
        click(vrgl);
        assertEquals("1.", text(editText));
        type(editText, "1.5");
        click(vrgl);
        assertEquals("1.5", text(editText));
    }

    @Test
    public void calculatingMultipliesTotalOddsByStake() {
        type(editText, "1.15");
        click(button);
        click(button2);
        // With the stake empty, the winnings show 0 TL instead of failing.
        assertEquals("0 TL", text(textView7));
        type(editText2, "10.5");
        click(button2);
        // 1.15 × 10.5 = 12.075, shown without rounding.
        assertEquals("12.075 TL", text(textView7));
    }

    @Test
    public void resetReturnsEverythingToItsStart() {
        type(editText, "2");
        click(button);
        type(editText2, "10");
        click(button2);
        type(editText, "1");
        click(vrgl);
        click(button3);
        assertEquals("", text(editText));
        assertEquals("", text(editText2));
        assertEquals("0", text(textView4));
        assertEquals("0 TL", text(textView7));
        type(editText, "4");
        click(vrgl);
        assertEquals("4.", text(editText));
        type(editText, "4");
        click(button);
        // After reset the product starts from 1 again, so 4 gives 4.0 rather than 4 × 2. A point
        // can be added to "4" again, so the earlier point press on "1" does not carry over.
        assertEquals("4.0", text(textView4));
    }

    @Test
    public void linkOpensTheStoreAddress() {
        TextView link = (TextView) activity.findViewById(textView9);
        Spanned text = (Spanned) link.getText();
        // The link is triggered by calling the first ClickableSpan's onClick directly, and the
        // started intent is read back from Robolectric's shadow instead of being launched.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Apps", opened.getDataString());
    }

    @Test
    public void backExitsOnSecondPressWithinThreeSeconds() {
        activity.onBackPressed();
        // Letting the looper run a full three seconds makes the next press count as a new first
        // press, so it only shows the hint toast; the immediate third press then finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Önceki ekrana tekrar dönmek için geri tuşuna basınız.", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals("Bol Şans. Yine Bekleriz.", ShadowToast.getTextOfLatestToast());
    }
}
