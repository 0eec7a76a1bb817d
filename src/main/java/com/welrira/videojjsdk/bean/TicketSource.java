/*
 * Pairs a list of ticket records with a list of places, each place having an id and a name. Its
 * TicketsBean lacks the id and sellstatus of TicketBean.TicketsBean and is a separate type, so
 * records of the two cannot be mixed. No field here links a place to a ticket record.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of ticket/source: a ticket type and its places.
 */
public class TicketSource {
    private List<TicketsBean> tickets;
    private List<SourceBean> source;

    public List<TicketsBean> getTickets() {
        return tickets;
    }

    public List<SourceBean> getSource() {
        return source;
    }

    public static class TicketsBean {
        private String name;
        private String areaname;
        private String playingtime;
        private String lowestprice;
        private String image;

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

        public String getImage() {
            return image;
        }
    }

    public static class SourceBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
