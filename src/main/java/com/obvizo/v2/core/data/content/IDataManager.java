package com.obvizo.v2.core.data.content;

import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;
import java.util.List;

public interface IDataManager {

    class ItemsContainer {
        public List<GBItem> items = new ArrayList<>();
        // Url of the next page, null on the last one
        public String nextPage;
    }

    void itemsRetrieved(ItemsContainer container);

    void itemsNotRetrieved();
}
