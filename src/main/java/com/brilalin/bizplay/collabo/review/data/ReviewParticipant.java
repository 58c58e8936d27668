/*
 * Data holder for one review entry: the author's company, name, department, photo URL and
 * relation, plus the rating and the review text. Every string defaults to "" rather than null
 * until it is set. The rating is stored as text and readers must parse it. expanded is display
 * state that starts collapsed, and it is flipped to true when the reader opens the full review
 * text.
 */
package com.brilalin.bizplay.collabo.review.data;

public class ReviewParticipant {
    private String company = "";
    private String name = "";
    private String department = "";
    private String photoUrl = "";

    private String relation = "";
    /**
     * Rating kept as a string; the list adapter turns it into a star count with Integer.parseInt.
     */
    private String point = "";
    private String content = "";
    private boolean expanded = false;

    public String getCompany() {
        return company;
    }

    public String getContent() {
        return content;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPoint() {
        return point;
    }

    public String getRelation() {
        return relation;
    }

    public String getDepartment() {
        return department;
    }

    public String getName() {
        return name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setName(String name) {
        this.name = name;
    }
}
