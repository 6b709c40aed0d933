package com.duapps.ad;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the DU Ad Platform SDK's AdsResponse (one page of an ad list; not in the repository): called members only. */
public class AdsResponse {
    public List<AdIdGenerator> ads = new ArrayList<>();
    public int totalCount;
    public int pageSize;
    public int pageIndex;
}
