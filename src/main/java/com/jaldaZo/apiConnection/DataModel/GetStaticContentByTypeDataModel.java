/*
 * Reply holding a single static text, such as terms or contact details, in its description.
 */
package com.jaldaZo.apiConnection.DataModel;

/**
 * Reply of getStaticContentByType.
 */
public class GetStaticContentByTypeDataModel extends DataModel<GetStaticContentByTypeDataModel.Data> {

    /**
     * One static text.
     */
    public static class Data {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
