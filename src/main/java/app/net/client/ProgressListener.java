package app.net.client;

public interface ProgressListener {
     /**
      * @param read 已下载的字节数
      * @param total 总字节数
      */
     void onProgress(long read, long total);
 }
