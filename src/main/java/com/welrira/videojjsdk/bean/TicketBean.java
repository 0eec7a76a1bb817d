/*
 * Wraps a list of ticket types, each with id, name, venue area, playing time, lowest price, sale
 * status and image. All values are Strings returned as stored: lowestprice and sellstatus are not
 * parsed, and playingtime is not converted to a date.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of ticket/list and ticket/details: ticket types.
 */
public class TicketBean {
    private List<TicketsBean> tickets;

    public List<TicketsBean> getTickets() {
        return tickets;
    }

    public static class TicketsBean {
        private String id;
        private String name;
        private String areaname;
        private String playingtime;
        private String lowestprice;
        private String sellstatus;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getPlayingtime() {
            return playingtime;
        }

        public String getLowestprice() {
            return lowestprice;
        }

        public String getSellstatus() {
            return sellstatus;
        }

        public String getImage() {
            return image;
        }
    }
}
