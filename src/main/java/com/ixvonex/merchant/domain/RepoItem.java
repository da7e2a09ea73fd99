package com.ixvonex.merchant.domain;

/**
 * One goods item of the shared catalogue. Equal by _id, since the selection is kept in a list
 * tested with contains/remove/removeAll.
 */
public class RepoItem {
    public String _id;
    public String name;
    public String description;
    public String pic;
    public int price;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RepoItem)) {
            return false;
        }
        return _id != null && _id.equals(((RepoItem) o)._id);
    }

    @Override
    public int hashCode() {
        return _id != null ? _id.hashCode() : 0;
    }
}
