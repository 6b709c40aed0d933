package com.duapps.ad.list;

/** Stand-in for the DU Ad Platform SDK's AdListArrivalListener (not in the repository): called members only. */
public interface AdListArrivalListener {
}
