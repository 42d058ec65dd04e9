package ir.daldara.taghvimm;

import android.content.Context;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Joins Persian and Arabic letters into their presentation forms, for text views that draw
 * letters one by one.
 */
public class PersianReshape {

	public static String reshape(String text) {
		if (text == null) return null;
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE | ArabicShaping.LENGTH_GROW_SHRINK).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}

	public static String fa(String text, Context context) {
		return reshape(text);
	}
}
