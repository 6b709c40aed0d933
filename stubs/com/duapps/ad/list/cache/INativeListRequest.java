package com.duapps.ad.list.cache;

import com.duapps.ad.list.AdListArrivalListener;

/** Stand-in for the DU Ad Platform SDK's INativeListRequest (not in the repository): called members only. */
public interface INativeListRequest {
    void loadList();

    void fillList();

    void setListener(AdListArrivalListener listener);

    void destroy();

    void clearCache();
}
