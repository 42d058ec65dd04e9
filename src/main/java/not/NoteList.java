/*
 * Shows the notes of folder -1 in a list and keeps the list current. onResume calls refresh, which
 * reloads the shared notes list from DBHandler and tells the adapter, so edits made in NoteEditor
 * show when the user comes back. A row tap passes that NoteBean to NoteEditor, while the add
 * control starts NoteEditor with no extra. The options menu hands backup, restore and export to a
 * Backuper and rereads the list after a restore.
 */
package not;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ir.daldara.taghvimm.R;

/**
 * The notes of the default folder; a tap opens one in NoteEditor, the add control a new one, and
 * the menu backs them up, restores or exports them.
 */
public class NoteList extends Activity
{
    /** Orders of the menu's items in R.menu.notelist_menu. */
    static final int MENU_BACKUP = 1, MENU_RESTORE = 2, MENU_EXPORT = 3;
    /**
     * The adapter and refresh share this list; refresh clears and refills this same object rather
     * than replacing it, so the adapter's count and rows always read the current contents.
     */
    final ArrayList<NoteBean> notes = new ArrayList<NoteBean>();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noteslist);
        ListView list = (ListView) findViewById(R.id.noteslist);
        adapter = new BaseAdapter()
        {
            public int getCount() { return notes.size(); }
            public Object getItem(int position) { return notes.get(position); }
            public long getItemId(int position) { return notes.get(position).getId(); }

            public View getView(int position, View view, ViewGroup parent)
            {
                // A recycled row is reused and only its texts and background are reset, so every
                // field set below must be set for every note.
                if (view == null) view = getLayoutInflater().inflate(R.layout.noteitem, parent, false);
                NoteBean note = notes.get(position);
                ((TextView) view.findViewById(R.id.noteItem_content)).setText(note.getContent());
                ((TextView) view.findViewById(R.id.noteItem_createTime)).setText(
                        new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(note.getCreateTime())));
                // The note's color is used as an index into Background.item_bg, so it must lie
                // within that array's bounds.
                view.findViewById(R.id.noteItem_bg_linearLayout).setBackgroundResource(Background.item_bg[note.getColor()]);
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent(NoteList.this, NoteEditor.class);
                // Carries the chosen note itself; the add control below sends no "noteBean" extra,
                // and that is how NoteEditor is opened empty.
                intent.putExtra("noteBean", notes.get(position));
                startActivity(intent);
            }
        });
        findViewById(R.id.noteslist_top_tianjia).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(NoteList.this, NoteEditor.class));
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // This also runs on the first start, since onResume follows onCreate, so onCreate needs no
        // separate load.
        refresh();
    }

    void refresh()
    {
        // A fresh DBHandler is made on each refresh and closed once its rows are copied into
        // notes.
        DBHandler db = new DBHandler(this);
        notes.clear();
        notes.addAll(db.getNoteInFolder(-1));
        db.close();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.notelist_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Backuper backuper = new Backuper(this);
        // Items are chosen by their order, not their id, so the orderInCategory values in the menu
        // resource must stay 1, 2 and 3.
        switch (item.getOrder())
        {
            case MENU_BACKUP:
                backuper.backup();
                break;
            case MENU_RESTORE:
                backuper.restore();
                // The list is reread so it shows what the restore put into the database.
                refresh();
                break;
            case MENU_EXPORT:
                backuper.export();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
