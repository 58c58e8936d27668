/*
 * Holds a file path with an optional name, compares instances by path, and takes the file name as
 * the text after the last slash.
 */
package com.brilalin.bizplay.collabo.imagepicker;

public class SelectImage {
	public String path;
	public String name;
	public SelectImage(String path){
		this.path = path;
	}

	public boolean isSamePath(SelectImage selectImage){
		return selectImage.path.equals(this.path);
	}

	public String getFileName(){
		String[] splitPath = this.path.split("/");
		return splitPath[splitPath.length - 1];
	}

	public SelectImage(String path, String name) {
		this.path = path;
		this.name = name;
	}
}
