package com.mivorio.dev50010.app386433;

import android.content.Context;

/**
 * Supplies an array of class names, looked up through a context.
 */
public abstract interface ClassNamesProvider
{
    public abstract String[] getClassNamesArray(Context context);
}
