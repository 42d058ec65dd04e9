/*
 * Checks PersianReshape in three ways: the contextual form chosen for each letter, that reshaping
 * an already reshaped text changes nothing, and that reshaped text renders pixel for pixel like
 * the plain text under native graphics.
 */
package ir.daldara.taghvimm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersianReshapeTest {
    /**
     * Offsets from the isolated code point, in the order the Unicode presentation forms list them:
     * isolated, final, initial, medial.
     */
    static final int ISOLATED = 0, FINAL = 1, INITIAL = 2, MEDIAL = 3;

    /** The letter at position i of the reshaped word, as an offset from the letter's isolated form. */
    static int form(String word, int i, char isolated) {
        return PersianReshape.reshape(word).charAt(i) - isolated;
    }

    @Test
    public void eachPersianLetterTakesTheFormItsNeighboursCallFor() {
        String letters = "پچکگی";
        // The isolated presentation form of each letter in letters, in the same order.
        char[] isolated = { '\uFB56', '\uFB7A', '\uFB8E', '\uFB92', '\uFBFC' };
        for (int k = 0; k < letters.length(); k++) {
            char l = letters.charAt(k);
            assertEquals(l + " start", INITIAL, form(l + "ب", 0, isolated[k]));
            assertEquals(l + " middle", MEDIAL, form("ب" + l + "ا", 1, isolated[k]));
            assertEquals(l + " end", FINAL, form("ب" + l, 1, isolated[k]));
            assertEquals(l + " alone", ISOLATED, form(l + "", 0, isolated[k]));
            // A letter that joins only on its right breaks the chain. The next letter is then
            // initial if another letter follows it, and isolated if it ends the word.
            for (char nonJoining : "ادرزژو".toCharArray()) {
                assertEquals(l + " after " + nonJoining, INITIAL, form(nonJoining + "" + l + "م", 1, isolated[k]));
                assertEquals(l + " end after " + nonJoining, ISOLATED, form("م" + nonJoining + l, 2, isolated[k]));
            }
        }
        assertEquals(FINAL, form("بژن", 1, '\uFB8A'));
        assertEquals(ISOLATED, form("ژن", 0, '\uFB8A'));
        assertEquals(ISOLATED, form("وژ", 1, '\uFB8A'));
        assertEquals('\uFE91', PersianReshape.reshape("بپ").charAt(0));
        assertEquals('\uFEE5', PersianReshape.reshape("بژن").charAt(2));
    }

    @Test
    public void aReshapedTextReshapedAgainStaysAsItWas() {
        for (char l : "پچژکگی".toCharArray())
            for (String word : new String[] { "ب" + l + "ا", l + "لا", "غ" + l + "ر", "ع" + l + "ن " + l, "سلام" + l + "ّ" }) {
                String once = PersianReshape.reshape(word);
                assertEquals(word, once, PersianReshape.reshape(once));
            }
    }

    static Bitmap draw(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size 80 drawn on baseline 90 fits the 1000 by 120 white bitmap, so sameAs compares
        // the whole rendering.
        paint.setTextSize(80);
        Bitmap bitmap = Bitmap.createBitmap(1000, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(text, 10, 90, paint);
        return bitmap;
    }

    @Test
    public void aReshapedTextDrawsAsItsPlainTextDoes() {
        for (String text : new String[] { "نیمه شب پیامک گلچین", "کتاب بیژن" }) {
            Bitmap plain = draw(text);
            assertTrue(text, plain.sameAs(draw(PersianReshape.reshape(text))));
            // Makes sure the text actually draws, since a blank drawing would let any two texts
            // compare equal.
            assertTrue(!plain.sameAs(draw("")));
        }
    }
}
