package com.jaldaZo.apiConnection.DataModel;

import java.util.List;

/**
 * Reply of getTrainingPlan.
 */
public class GetTrainingPlanDataModel {

    private Integer status;
    private String message;
    private List<Datum> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One plan; checked keeps its row open.
     */
    public static class Datum {
        private String planName;
        private String description;
        private String image;
        private String referenceLink;
        private boolean checked;

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getReferenceLink() {
            return referenceLink;
        }

        public void setReferenceLink(String referenceLink) {
            this.referenceLink = referenceLink;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
