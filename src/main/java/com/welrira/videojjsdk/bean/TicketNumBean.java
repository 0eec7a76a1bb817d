/*
 * Holds a ticket-count result: a status string and one nested object with a number and a start
 * time, both Strings. The outer toString embeds the inner one, so status "1", num "5" and
 * starttime "t" print as {status:'1', ticketnum:{num:'5', starttime:'t'}}.
 */
package com.welrira.videojjsdk.bean;

public class TicketNumBean {

    private String status;
    private TicketnumBean ticketnum;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TicketnumBean getTicketnum() {
        return ticketnum;
    }

    public void setTicketnum(TicketnumBean ticketnum) {
        this.ticketnum = ticketnum;
    }

    @Override
    public String toString() {
        return "{" +
                "status:'" + status + '\'' +
                ", ticketnum:" + ticketnum +
                '}';
    }

    /**
     * Its name differs from the outer class only by the case of one letter, so references must use
     * the exact spelling.
     */
    public static class TicketnumBean {

        /**
         * A String, so callers parse it before counting or comparing; if ticketnum itself is
         * unset, the outer toString prints null for it.
         */
        private String num;
        private String starttime;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        @Override
        public String toString() {
            return "{" +
                    "num:'" + num + '\'' +
                    ", starttime:'" + starttime + '\'' +
                    '}';
        }
    }
}
