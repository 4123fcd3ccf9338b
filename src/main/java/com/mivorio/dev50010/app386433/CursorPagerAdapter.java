/*
 * Feeds a pager with one fragment per cursor row, building each page through createFragment() on
 * the row the cursor was moved to. instantiateItem() records each page object against its row's
 * _id and destroyItem() removes it. getItemPosition() maps that id through positionMap, so the
 * pager can keep or drop pages after the data changes. A null cursor yields zero pages.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter
{
    protected boolean cursorValid;
    protected Cursor cursor;
    protected int idColumn;
    protected Context context;
    protected SparseIntArray positionMap = null;
    protected HashMap<Object, Integer> objectPositions = new HashMap<Object, Integer>();

    public abstract Fragment createFragment(Cursor cursor);

    public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor)
    {
        super(fm);

        boolean cursorPresent = cursor != null;

        this.cursor = cursor;
        this.cursorValid = cursorPresent;
        this.context = context;
        // getColumnIndexOrThrow fails at construction if the cursor has no _id column; -1 marks
        // the no-cursor case.
        this.idColumn = (cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1);
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment singlePage = null;
        if (this.cursorValid)
        {
            this.cursor.moveToPosition(position);
            singlePage = createFragment(this.cursor);
        }
        return singlePage;
    }

    @Override
    public int getCount()
    {
        int count = 0;
        if (this.cursorValid)
            count = this.cursor.getCount();
        return count;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE is returned for unknown objects, or when no positionMap is set, so the
        // pager drops and rebuilds the page.
        int index = POSITION_NONE;

        Integer id = this.objectPositions.get(object);

        if ((id != null) && (this.positionMap != null)) {
            // positionMap maps a row id to its page position, for example id 42 to page 3. An id
            // missing from the map falls back to POSITION_NONE.
            index = this.positionMap.get(id.intValue(), index);
        }

        return index;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        this.objectPositions.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public long getItemId(int position)
    {
        long id = super.getItemId(position);
        if ((this.cursorValid) && (this.cursor.moveToPosition(position))) {
            // The cursor _id replaces the position-based id. FragmentPagerAdapter uses this id to
            // tag its fragments, so a page follows its row rather than its position.
            id = this.cursor.getInt(this.idColumn);
        }
        return id;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        if (!this.cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }

        if (!this.cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        int id = this.cursor.getInt(this.idColumn);

        // The base class calls getItem(position), which moves the cursor to the same row again
        // before createFragment().
        Object ret = super.instantiateItem(container, position);

        this.objectPositions.put(ret, Integer.valueOf(id));

        return ret;
    }
}
