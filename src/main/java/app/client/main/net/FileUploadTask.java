/*
 * Runnable that holds every argument of a file upload, captured at construction. On run it passes
 * them to a new HttpExecutor.uploadFile, and the callback itself goes in too. The resulting
 * HttpResponse is sent to onSeccess for status 200 and to onError for any other status. Callbacks
 * run on whatever thread executes this task.
 */
package app.client.main.net;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

class FileUploadTask implements Runnable {

    final ApiClient apiClient;
    final String url;
    final File file;
    final List fileList;
    final Map headers;
    final Map queryParams;
    final Map formFields;
    final String fileName;
    final String mimeType;
    final ResponseCallback callback;

    FileUploadTask(ApiClient apiClient, String url,
                   File file, List fileList,
                   Map formFields,String fileName,
                   String mimeType,
                   Map headers, Map queryParams,
                   ResponseCallback callback) {
        this.apiClient = apiClient;
        this.url = url;
        this.file = file;
        this.fileList=fileList;
        this.formFields=formFields;
        this.fileName=fileName;
        this.mimeType=mimeType;
        this.headers = headers;
        this.queryParams = queryParams;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpResponse response=new HttpExecutor().uploadFile(url,file,
                                                            fileList,formFields,fileName,
                                                            mimeType,headers,queryParams,
                                                            callback);
        // Only exactly 200 counts as success. Other 2xx codes, such as 201, go to onError.
        if (response.statusCode==HttpURLConnection.HTTP_OK) {
            callback.onSeccess(response);
        } else {
            callback.onError(response);
        }
    }
}
