/*
 * Renders a chatbot conversation, styling each row by its response type: the member's own lines,
 * boleto data, a tax report, a rating request or plain bot text. Boleto and report rows build a
 * download URL from the response data. Their buttons copy the digitable line or fetch the PDF on a
 * background task into a folder under the public Documents directory. A feedback row opens a
 * rating dialog once, and the chosen rating is sent back through the container manager with the
 * conversation context.
 */
package br.com.rennevel.vmcard.adapters;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.holders.ChatBotHolder;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.ChatBot.ChatBotBody;
import br.com.rennevel.vmcard.model.ChatBot.ContentResponse;
import br.com.rennevel.vmcard.model.ChatBot.ContextChat;
import br.com.rennevel.vmcard.utils.FileDownloader;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatBotAdapter extends BaseAdapter {

        /**
         * The list is shared with the caller, and getView writes to it when it clears a feedback
         * row's avalia flag.
         */
        List<ContentResponse> chats = new ArrayList<>();
        Context context;
        ContainerManager containerManager;
        ContextChat contextChat;

    public ChatBotAdapter(Context context, List<ContentResponse> chats, ContainerManager containerManager, ContextChat contextChat){
            this.context = context;
            this.chats = chats;
            this.containerManager = containerManager;
            this.contextChat = contextChat;
        }

        @Override
        public int getCount() {

            return chats.size();
        }

        @Override
        public Object getItem(int position) {
            return chats.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ChatBotHolder chatBotHolder = null;
            if(view == null){

                view = LayoutInflater.from(context).inflate(R.layout.list_chat_bot, parent, false);
                chatBotHolder = new ChatBotHolder();
                chatBotHolder.setMensagem(view.findViewById(R.id.mensagemChat));
                chatBotHolder.setLinearBoleto(view.findViewById(R.id.linearBoleto));
                chatBotHolder.setBtnBoleto(view.findViewById(R.id.btnBoleto));
                chatBotHolder.setBtnCopy(view.findViewById(R.id.btnCopy));

                view.setTag(chatBotHolder);
            }else{
                chatBotHolder = (ChatBotHolder) view.getTag();
            }

            final ContentResponse chat = chats.get(position);
            // These start empty on each call, so a row that is neither a boleto nor a report has
            // empty text to copy and an empty URL.
            String linhaDigitavel = "";
            String dtVencimento = "";
            // Each row downloads its own address under its own name.
            String url = "";
            String dataCompetencia = "";
            String anoBase = "";

            // The boleto area is hidden by default and shown again only by the Json and
            // IMPOSTO_RENDA branches.
            chatBotHolder.getLinearBoleto().setVisibility(View.GONE);
            // A recycled view may come from a member's line, which is right-aligned, or from a
            // boleto or report row, whose text is bold and whose copy button may be hidden.
            chatBotHolder.getMensagem().setGravity(Gravity.LEFT);
            chatBotHolder.getBtnCopy().setVisibility(View.VISIBLE);
            chatBotHolder.getMensagem().setTypeface(null, Typeface.NORMAL);

            // Types are matched in a fixed order by substring, except FEEDBACK, which must match
            // exactly, so a type containing both Right and Json is shown as a member line.
            if(chat.getResponse_type().contains("Right")){
                chatBotHolder.getMensagem().setGravity(Gravity.RIGHT);
                chatBotHolder.getMensagem().setText(chat.getText());
            }else{
                if(chat.getResponse_type().contains("Json")){
                    // Each field comes from a new parse of the same text. If a key is missing, the
                    // exception is logged and the fields not yet read stay empty, while the boleto
                    // area is still shown below.
                    try {
                        dtVencimento = new JSONObject(chat.getText()).getString("dtVencimentoBoleto");
                        linhaDigitavel = new JSONObject(chat.getText()).getString("linhaDigitavel");
                        String unimedCarteria = new JSONObject(chat.getText()).getString("unimedCarteria");
                        String codCarteira = new JSONObject(chat.getText()).getString("codCarteira");
                        String dvCarteira = new JSONObject(chat.getText()).getString("dvCarteira");
                        String dataVencimento = new JSONObject(chat.getText()).getString("dtVencimentoBoleto");
                        // Drops the first three characters of the due date, so a value shaped
                        // dd/MM/yyyy gives MM/yyyy as the competence in both the URL and the file
                        // name.
                        dataCompetencia = dataVencimento.substring(3);

                        url = context.getString(R.string.url_boleto_pdf) + "?codigoUnimed=" + unimedCarteria + "&numeroCarteira=" + codCarteira + "&digito=" + dvCarteira + "&dtCompetencia=" + dataVencimento.substring(3);
                    }catch (Exception ex){
                        Log.i("JSON ERROR ", ex.getMessage());
                    }

                    chatBotHolder.getLinearBoleto().setVisibility(View.VISIBLE);
                    chatBotHolder.getMensagem().setTypeface(null, Typeface.BOLD);
                    chatBotHolder.getMensagem().setText(context.getText(R.string.dtValidade) + " " + dtVencimento + "\n" + context.getText(R.string.linhaDigitavel) + " " + linhaDigitavel);
                }else{
                    if(chat.getResponse_type().contains("IMPOSTO_RENDA")){
                        chatBotHolder.getLinearBoleto().setVisibility(View.VISIBLE);
                        chatBotHolder.getBtnCopy().setVisibility(View.GONE);
                        chatBotHolder.getMensagem().setTypeface(null, Typeface.BOLD);
                        chatBotHolder.getMensagem().setText(context.getText(R.string.relatorioImposto));

                        // The report URL carries the Unimed code, base year and financial
                        // responsible's CPF from the response's dados. The digitable line stays
                        // empty here, and its copy button is hidden.
                        String pUnimedCode = chat.getDados().getCodUnimed().getBigDecimal();
                        anoBase = chat.getDados().getAnoBase().getValue();

                        url = context.getString(R.string.url_relatorio_ir) + "?P_COD_UNIMED=" + pUnimedCode + "&P_ANO_BASE=" + anoBase + "&P_CPF_RESP_FINANC=" + chat.getDados().getCpfRespFinanc().getValue();

                    }else{
                        if(chat.getResponse_type().equals("FEEDBACK")){
                            chatBotHolder.getMensagem().setText(chat.getText());
                            // The flag is cleared before the dialog opens, so later redraws of
                            // this row, which happen on scrolling or refresh, do not open the
                            // dialog again.
                            if(chat.isAvalia()){
                                chats.get(position).setAvalia(false);
                                dialogAvalia(chat.getText());
                            }
                        }else{
                            chatBotHolder.getMensagem().setText(chat.getText());
                        }
                    }
                }
            }

            // These copies are needed because the originals are reassigned above, and the
            // anonymous listeners can only capture final or effectively final variables.
            final String finalLnDigitavel = linhaDigitavel;
            final String finalUrl = url;
            final String finalDataCompetencia = dataCompetencia;
            final String finalAnoBase = anoBase;

            chatBotHolder.getBtnCopy().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", finalLnDigitavel);
                    clipboard.setPrimaryClip(clip);

                    if (clipboard.hasPrimaryClip()) {
                        Toast.makeText(context, context.getText(R.string.txtCopiado),Toast.LENGTH_LONG).show();
                    }else {
                        Log.i("CHAT", "NADA COPIADO PARA TRANSFERENCIA");
                    }
                }
            });

            chatBotHolder.getBtnBoleto().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadBoleto(chat.getResponse_type(), finalUrl, finalDataCompetencia, finalAnoBase);
                }
            });
            return view;
        }

    /**
     * Types containing IMPOSTO are saved as a tax report named by base year. Everything else is
     * saved as boletoUnimed plus the competence with slashes replaced, so MM/yyyy gives
     * boletoUnimed_MM_yyyy.pdf.
     */
    void downloadBoleto(String tipo, String url, String dataCompetencia, String anoBase){
        if(tipo.contains("IMPOSTO")){
            new DownloadFile().execute(url,"Relatorio_Imposto_de_Renda_"+anoBase + ".pdf" );
        }else{
            new DownloadFile().execute(url,"boletoUnimed_"+dataCompetencia.replace("/", "_")+".pdf" );
        }
    }

    /**
     * Shows the feedback text over a rating bar in a dialog without a title; submit sends the
     * rating and the stored chat context through the container manager, then closes the dialog.
     */
    void dialogAvalia(String message){

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        dialog.setContentView(R.layout.dialog_avalia_chatbot);
        TextView titleAvalia = dialog.findViewById(R.id.titleAvalia);
        final RatingBar rating = dialog.findViewById(R.id.rating);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);

        titleAvalia.setText(message);


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The float rating is truncated, so 3.5 stars is sent as "3".
                    ChatBotBody chatBotBody = new ChatBotBody(String.valueOf((int) rating.getRating()), contextChat);

                Log.i("TESTE >> ", new Gson().toJson(chatBotBody));

                containerManager.conversation(chatBotBody);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Writes and downloads the file off the main thread; it takes two arguments, the source URL
     * and then the file name.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            Environment.getExternalStorageDirectory().toString();

            File folder = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                    "br.com.cartaovirtualunimed");

            // mkdirs returns false both when creation fails and when the folder already exists, so
            // reaching this branch does not by itself mean the folder is missing.
            if (!folder.mkdirs()) {
                    Log.e("CHATBOTADAPTER", "Directory not created");
                    folder.mkdir();
            }
            File pdfFile = new File(folder, fileName);

            try{
                // Comparing canonical paths rejects a file name that would resolve outside the
                // folder, such as one climbing out with .., and then nothing is downloaded.
                if (!pdfFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    Log.e("CHATBOTADAPTER", "Invalid file name");
                    return null;
                }
            }catch (IOException e){
                e.printStackTrace();
                return null;
            }

            // A failure to create the file is only logged; the download is still tried with the
            // same target.
            try{
                pdfFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }

            // This task returns no result, so nothing about the download's outcome is reported
            // back to the adapter.
            FileDownloader.downloadFile(fileUrl, pdfFile, context);
            return null;
        }
    }
}
