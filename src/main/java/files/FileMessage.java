package files;

/**
 * A message that carries a local file, read into the message (base64) right before it is sent.
 */
public interface FileMessage {
    boolean hasFile();

    String getFilePath();

    void setFileContent(String base64);
}
