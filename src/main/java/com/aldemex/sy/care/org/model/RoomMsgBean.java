/*
 * Models a nested tree: records hold building items, building items hold rooms, and each room
 * holds one related entry. That entry has one main member and a list of other people. A reader
 * walks records, then flatsBuildingItems, then flatsRoomList, then relateObj, then customerMember
 * or customerOther. No level sets a default, so any list or object along the way can be null.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Buildings, units and rooms with the people signed in to each room (room/queryRoomMsg).
 */
public class RoomMsgBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private List<FlatsBuildingItemsBean> flatsBuildingItems;

        public List<FlatsBuildingItemsBean> getFlatsBuildingItems() {
            return flatsBuildingItems;
        }

        /**
         * Each building item holds only its room list; this class keeps no name or id for the
         * building itself.
         */
        public static class FlatsBuildingItemsBean {
            private List<FlatsRoomListBean> flatsRoomList;

            public List<FlatsRoomListBean> getFlatsRoomList() {
                return flatsRoomList;
            }

            public static class FlatsRoomListBean {
                private int id;
                private String name;
                private int roomStatus;
                /**
                 * relateObj is a single object, not a list, so each room links to at most one
                 * related entry here.
                 */
                private RelateObjBean relateObj;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getRoomStatus() {
                    return roomStatus;
                }

                public RelateObjBean getRelateObj() {
                    return relateObj;
                }

                /**
                 * The entry carries its own flatsName and flatsRoomId next to the room's own name
                 * and id; this class does not check that they match.
                 */
                public static class RelateObjBean {
                    private int id;
                    private int memberId;
                    private String flatsName;
                    private int flatsRoomId;
                    private CustomerMemberBean customerMember;
                    private List<CustomerOtherBean> customerOther;

                    public int getId() {
                        return id;
                    }

                    public int getMemberId() {
                        return memberId;
                    }

                    public String getFlatsName() {
                        return flatsName;
                    }

                    public int getFlatsRoomId() {
                        return flatsRoomId;
                    }

                    public CustomerMemberBean getCustomerMember() {
                        return customerMember;
                    }

                    public List<CustomerOtherBean> getCustomerOther() {
                        return customerOther;
                    }

                    public static class CustomerMemberBean {
                        private String name;
                        private int sex;
                        private int age;

                        public String getName() {
                            return name;
                        }

                        public int getSex() {
                            return sex;
                        }

                        public int getAge() {
                            return age;
                        }
                    }

                    /**
                     * CustomerMemberBean and CustomerOtherBean have the same three fields but are
                     * separate classes, so code that handles both must treat them as two distinct
                     * types.
                     */
                    public static class CustomerOtherBean {
                        private String name;
                        private int sex;
                        private int age;

                        public String getName() {
                            return name;
                        }

                        public int getSex() {
                            return sex;
                        }

                        public int getAge() {
                            return age;
                        }
                    }
                }
            }
        }
    }
}
