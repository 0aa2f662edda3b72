/*
 * Holds the menu permissions as a tree under data.records. Each top-level record has a name and
 * child menus, which nest two more levels down to leaves that carry only a name. From RecordsBean
 * down, each level is Parcelable: it writes its name, then its typed child list, and its Parcel
 * constructor reads the name back and rebuilds the list through the next level's CREATOR. A
 * top-level record therefore travels through a Parcel with its whole subtree.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Menu permissions of the organisation: up to four levels of named menus.
 */
public class PermissionsMenuBean {
    /**
     * Callers go through getData().getRecords(); data is null until something sets it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Top menu level; its children are ChildMenusBeanXX.
         */
        public static class RecordsBean implements Parcelable {
            private String name;
            /**
             * A null list stays null after a Parcel round trip, because writeTypedList records the
             * null and createTypedArrayList returns null for it. An empty list comes back empty.
             */
            private List<ChildMenusBeanXX> childMenus;

            public String getName() {
                return name;
            }

            public List<ChildMenusBeanXX> getChildMenus() {
                return childMenus;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Name first, then the subtree; the constructor below reads in this order.
                dest.writeString(this.name);
                dest.writeTypedList(this.childMenus);
            }

            public RecordsBean() {
            }

            protected RecordsBean(Parcel in) {
                this.name = in.readString();
                // Uses the next level's CREATOR, which reads that level's own children, so reading
                // one record rebuilds every level beneath it.
                this.childMenus = in.createTypedArrayList(ChildMenusBeanXX.CREATOR);
            }

            /**
             * Lets Android rebuild a top-level record, and through it the subtree, from a Parcel.
             */
            public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
                @Override
                public RecordsBean createFromParcel(Parcel source) {
                    return new RecordsBean(source);
                }

                @Override
                public RecordsBean[] newArray(int size) {
                    return new RecordsBean[size];
                }
            };

            /**
             * Second level: a name and a list of ChildMenusBeanX.
             */
            public static class ChildMenusBeanXX implements Parcelable {
                private String name;
                private List<ChildMenusBeanX> childMenus;

                public String getName() {
                    return name;
                }

                public List<ChildMenusBeanX> getChildMenus() {
                    return childMenus;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.name);
                    // Example: a menu named M with two children writes M, then both children, each
                    // with its own name and grandchildren, so the Parcel grows with the whole
                    // subtree.
                    dest.writeTypedList(this.childMenus);
                }

                public ChildMenusBeanXX() {
                }

                protected ChildMenusBeanXX(Parcel in) {
                    this.name = in.readString();
                    // Must use ChildMenusBeanX.CREATOR to match the element type written above;
                    // another CREATOR would misread the stream.
                    this.childMenus = in.createTypedArrayList(ChildMenusBeanX.CREATOR);
                }

                public static final Creator<ChildMenusBeanXX> CREATOR = new Creator<ChildMenusBeanXX>() {
                    @Override
                    public ChildMenusBeanXX createFromParcel(Parcel source) {
                        return new ChildMenusBeanXX(source);
                    }

                    @Override
                    public ChildMenusBeanXX[] newArray(int size) {
                        return new ChildMenusBeanXX[size];
                    }
                };

                /**
                 * Third level: a name and a list of leaf ChildMenusBean.
                 */
                public static class ChildMenusBeanX implements Parcelable {
                    private String name;
                    private List<ChildMenusBean> childMenus;

                    public String getName() {
                        return name;
                    }

                    public List<ChildMenusBean> getChildMenus() {
                        return childMenus;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.name);
                        dest.writeTypedList(this.childMenus);
                    }

                    public ChildMenusBeanX() {
                    }

                    protected ChildMenusBeanX(Parcel in) {
                        this.name = in.readString();
                        // Returns an ArrayList of leaves, or null if null was written.
                        this.childMenus = in.createTypedArrayList(ChildMenusBean.CREATOR);
                    }

                    public static final Creator<ChildMenusBeanX> CREATOR = new Creator<ChildMenusBeanX>() {
                        @Override
                        public ChildMenusBeanX createFromParcel(Parcel source) {
                            return new ChildMenusBeanX(source);
                        }

                        @Override
                        public ChildMenusBeanX[] newArray(int size) {
                            return new ChildMenusBeanX[size];
                        }
                    };

                    /**
                     * Leaf level: only a name and no child list, so the recursion ends here.
                     */
                    public static class ChildMenusBean implements Parcelable {
                        private String name;

                        public String getName() {
                            return name;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            // The single string is the whole leaf state, and the constructor reads
                            // it back the same way.
                            dest.writeString(this.name);
                        }

                        public ChildMenusBean() {
                        }

                        protected ChildMenusBean(Parcel in) {
                            this.name = in.readString();
                        }

                        /**
                         * The third level's createTypedArrayList uses this to create each leaf.
                         */
                        public static final Creator<ChildMenusBean> CREATOR = new Creator<ChildMenusBean>() {
                            @Override
                            public ChildMenusBean createFromParcel(Parcel source) {
                                return new ChildMenusBean(source);
                            }

                            @Override
                            public ChildMenusBean[] newArray(int size) {
                                return new ChildMenusBean[size];
                            }
                        };
                    }
                }
            }
        }
    }
}
