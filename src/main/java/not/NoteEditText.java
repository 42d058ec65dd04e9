/*
 * An EditText with no added behaviour, giving the three standard view constructors so it can be
 * inflated from layout XML or created in code.
 */
package not;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 便签编辑文本框
 */
public class NoteEditText extends EditText
{
	public NoteEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public NoteEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NoteEditText(Context context)
    {
        super(context);
    }
}
