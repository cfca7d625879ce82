/*
 * Orders FILOExecutorService.ComparableTask objects by delegating to their own compareTo; any
 * other argument type fails with ClassCastException.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import java.util.Comparator;

public final class ComparableTaskComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((FILOExecutorService.ComparableTask) obj).compareTo((FILOExecutorService.ComparableTask) obj2);
    }
}
