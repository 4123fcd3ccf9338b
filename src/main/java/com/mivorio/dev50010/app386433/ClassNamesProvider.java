/*
 * Supplies an array of class names for a given Context.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;

public interface ClassNamesProvider
{
    public String[] getClassNamesArray(Context context);
}
