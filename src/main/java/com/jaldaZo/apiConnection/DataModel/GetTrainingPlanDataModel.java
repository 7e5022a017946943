/*
 * Reply of the training plan request: a list of plans, each with a name, description, image,
 * reference link and a local open flag.
 */
package com.jaldaZo.apiConnection.DataModel;

import java.util.List;

/**
 * Reply of getTrainingPlan.
 */
public class GetTrainingPlanDataModel extends DataModel<List<GetTrainingPlanDataModel.Datum>> {

    /**
     * One plan; checked keeps its row open.
     */
    public static class Datum {
        private String planName;
        private String description;
        /**
         * image and referenceLink are plain strings, and nothing here checks or loads them.
         */
        private String image;
        private String referenceLink;
        /**
         * Starts false when not present in the reply, so each plan row starts closed.
         */
        private boolean checked;

        public String getPlanName() {
            return planName;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getReferenceLink() {
            return referenceLink;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
