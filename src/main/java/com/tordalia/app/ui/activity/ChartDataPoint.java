/*
 * Plain data holder for one point on a statistics chart: a date with the average, total, maximum
 * and minimum values for it.
 */
package com.tordalia.app.ui.activity;

import java.util.Date;

public class ChartDataPoint
{

    public double averageValue;
    public double totalValue;
    public Date date;
    public double maxValue;
    public double minValue;
}
