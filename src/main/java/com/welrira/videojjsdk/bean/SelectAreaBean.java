/*
 * Lists a field's places, each with a name and its time slots. A slot has an id, name, price,
 * preset time and status, all Strings. Only the slot type is Serializable, so a single slot can go
 * into an Intent but a whole place or the reply cannot.
 */
package com.welrira.videojjsdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of arena/select: the places of a field with their time slots.
 */
public class SelectAreaBean {
    private List<PlacesBean> places;

    public List<PlacesBean> getPlaces() {
        return places;
    }

    public static class PlacesBean {
        private String name;
        private List<DetailsBean> details;

        public String getName() {
            return name;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * status "0" is free, "1" sold; kept in an Intent for the order screen.
         */
        public static class DetailsBean implements Serializable {
            private String id;
            private String name;
            /**
             * Kept as a String, so any total must be parsed from it by the caller.
             */
            private String price;
            private String presettime;
            private String status;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getPresettime() {
                return presettime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
