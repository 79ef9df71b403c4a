// Stand-in for the image picker library's source type (where a picked image came from).
package unnamed;

public enum ImageSource {
    GALLERY, DOCUMENTS, CAMERA
}
