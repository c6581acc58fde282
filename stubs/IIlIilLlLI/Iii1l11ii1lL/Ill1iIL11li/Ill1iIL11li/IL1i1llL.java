// Stand-in for the JSON converter factory that app.network.client.ApiClientProvider names
// IIlIilLlLI.Iii1l11ii1lL.Ill1iIL11li.Ill1iIL11li.IL1i1llL (Retrofit's Gson converter under an obfuscated
// name, not in the first commit): it converts bodies with Retrofit's GsonConverterFactory.
package IIlIilLlLI.Iii1l11ii1lL.Ill1iIL11li.Ill1iIL11li;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class IL1i1llL extends Converter.Factory {
    private final GsonConverterFactory gson = GsonConverterFactory.create();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
