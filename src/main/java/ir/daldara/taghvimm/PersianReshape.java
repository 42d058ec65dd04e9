package ir.daldara.taghvimm;

import android.content.Context;
import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

import java.text.Normalizer;

/**
 * Joins Persian and Arabic letters into their presentation forms, for text views that draw
 * letters one by one.
 */
public class PersianReshape {
	/** پ چ ژ ک گ ی, which ICU joins to their neighbours but leaves in their base form. */
	private static final String PERSIAN = "\u067E\u0686\u0698\u06A9\u06AF\u06CC";
	/** The isolated form of each; final, initial and medial follow it. */
	private static final char[] ISOLATED = { '\uFB56', '\uFB7A', '\uFB8A', '\uFB8E', '\uFB92', '\uFBFC' };

	public static String reshape(String text) {
		// Null in, null out.
		if (text == null) return null;
		text = letters(text);
		StringBuilder shaped;
		try {
			// LENGTH_GROW_SHRINK lets the length change, e.g. lam and alef becoming one ligature,
			// so indexes in text and shaped differ.
			shaped = new StringBuilder(new ArabicShaping(ArabicShaping.LETTERS_SHAPE | ArabicShaping.LENGTH_GROW_SHRINK).shape(text));
		} catch (ArabicShapingException e) {
			// On a shaping error the letters come back unshaped.
			return text;
		}
		// ICU keeps these letters as they are, so the n-th of them in the text is the n-th in its shape.
		for (int i = 0, at = 0; i < text.length(); i++) {
			// The letter just replaced is no longer in PERSIAN, so the next search moves past it.
			int letter = PERSIAN.indexOf(text.charAt(i));
			if (letter < 0) continue;
			while (PERSIAN.indexOf(shaped.charAt(at)) < 0) at++;
			int before = joining(text, i, -1), after = joining(text, i, 1);
			boolean joinsBefore = before == UCharacter.JoiningType.DUAL_JOINING || before == UCharacter.JoiningType.JOIN_CAUSING
					|| before == UCharacter.JoiningType.LEFT_JOINING;
			boolean joinsAfter = letter != 2 /* ژ joins only to the letter before it */ && (after == UCharacter.JoiningType.DUAL_JOINING
					|| after == UCharacter.JoiningType.JOIN_CAUSING || after == UCharacter.JoiningType.RIGHT_JOINING);
			// Isolated form plus 1 final, 2 initial, 3 medial; e.g. ک between joining letters:
			// FB8E+3 = FB91.
			shaped.setCharAt(at, (char) (ISOLATED[letter] + (joinsBefore ? (joinsAfter ? 3 : 1) : (joinsAfter ? 2 : 0))));
		}
		return shaped.toString();
	}

	/** Presentation forms back to their letters, so that a text reshaped before comes out the same. */
	private static String letters(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			// Arabic Presentation Forms-A and -B; NFKC maps each back to its letter.
			String letter = (c >= '\uFB50' && c <= '\uFDFF') || (c >= '\uFE70' && c <= '\uFEFE')
					? Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKC).trim() : "";
			// An empty result, or one with a space as multi-word ligatures give, keeps the
			// original character.
			out.append(letter.isEmpty() || letter.contains(" ") ? String.valueOf(c) : letter);
		}
		return out.toString();
	}

	/** The joining type of the nearest letter before (step -1) or after (step 1) position i, past marks. */
	private static int joining(String text, int i, int step) {
		for (i += step; i >= 0 && i < text.length(); i += step) {
			int type = UCharacter.getIntPropertyValue(text.charAt(i), UProperty.JOINING_TYPE);
			if (type != UCharacter.JoiningType.TRANSPARENT) return type;
		}
		// The start or end of the text counts as a non-joining neighbour.
		return UCharacter.JoiningType.NON_JOINING;
	}

	public static String fa(String text, Context context) {
		return reshape(text);
	}
}
