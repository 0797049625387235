/*
 * Last page of a multi-page request form. It validates data gathered across pages, which is held
 * in static fields of NewRequisicaoActivity and in static views of NovaRequisicaoPasso1Fragment,
 * then sends one ObjAcao through ContainerManager. With no request number set, it opens a new
 * request carrying contact and card data; otherwise it adds documents to the existing request. The
 * answer arrives as an ExecutaAcaoEvent on the main thread: success clears the shared image lists
 * and closes the activity, failure shows the returned message.
 */
package br.com.rennevel.vmcard.views.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.CarteiraObjAcao;
import br.com.rennevel.vmcard.model.ObjAcao;
import br.com.rennevel.vmcard.views.activities.NewRequisicaoActivity;
import br.com.rennevel.vmcard.wsconsumer.events.ExecutaAcaoEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import javax.inject.Inject;

public class NovaRequisicaoPasso3Fragment extends EventedBaseFragment {

    TextView editPrestador;
    TextView editTelefonePrestador;
    TextView dataProcedimento;
    Button btnSubmit;
    TextView numberImages;
    RelativeLayout relativeDetails;

    String email;
    String telefone;

    /**
     * Set by the injection adapter; it must be injected before the submit button is used, since
     * both send methods call it.
     */
    @Inject ContainerManager containerManager;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_nova_requisicao_passo3, container, false);

        //VisualComponents
        relativeDetails = view.findViewById(R.id.relativeDetails);
        editPrestador = view.findViewById(R.id.editPrestador);
        editTelefonePrestador = view.findViewById(R.id.editTelefonePrestador);
        dataProcedimento = view.findViewById(R.id.dataProcedimento);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        numberImages = view.findViewById(R.id.numberImages);

        //Listeners
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verificaCampos();
            }
        });

        //Se for internacao mostra os compontenes
        if(NewRequisicaoActivity.internacao){
            // The provider, phone and date block is shown only for internacao requests.
            relativeDetails.setVisibility(View.VISIBLE);
        }else{
            relativeDetails.setVisibility(View.GONE);
        }

        // Read once when the view is created: the email and phone that the sign-in stored. The phone
        // comes from the key ending in CRITICAS.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS", getActivity().MODE_PRIVATE);
        email = sharedPreferences.getString("br.com.rennevel.vmcard.wsconsumer.EMAIL", "");
        // Missing keys give empty strings, which are then sent as email and contact phone.
        telefone = sharedPreferences.getString("br.com.rennevel.vmcard.wsconsumer.CRITICAS", "");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        if(NewRequisicaoActivity.internacao) {
            // Copied from page 1's static views on every start, so edits made there appear here
            // when the user comes back.
            editPrestador.setText(NovaRequisicaoPasso1Fragment.editPrestador.getText().toString());
            editTelefonePrestador.setText(NovaRequisicaoPasso1Fragment.editTelefonePrestador.getText().toString());
            dataProcedimento.setText(NovaRequisicaoPasso1Fragment.dataProcedimento.getText().toString());
        }
        // The image count is placed between two string resources, read from the shared imagesNew
        // list at start time.
        numberImages.setText(getText(R.string.numImages) + " "+ NewRequisicaoActivity.imagesNew.size() + " "+ getText(R.string.endImages));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and moves the
     * pager to the page where it can be fixed: page 0 for internacao fields, page 1 for images.
     * Once all pass, a null or empty numeroRequisicao chooses enviarObjeto, and any other value
     * chooses adicionarObjeto.
     */
    void verificaCampos(){
        // se for internacao a verificacao muda
        if(NewRequisicaoActivity.internacao){

            if(editPrestador.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), getString(R.string.edtPrestadorEmpty), Toast.LENGTH_LONG).show();;
                NewRequisicaoActivity.mViewPager.setCurrentItem(0);
                return;
            }else if(editTelefonePrestador.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), getString(R.string.edtTelefonePrestadorEmpty), Toast.LENGTH_LONG).show();;
                NewRequisicaoActivity.mViewPager.setCurrentItem(0);
                return;
            }else if(dataProcedimento.getText().toString().isEmpty()){
                Toast.makeText(getActivity(), getString(R.string.dataEmpty), Toast.LENGTH_LONG).show();;
                NewRequisicaoActivity.mViewPager.setCurrentItem(0);
                return;
            }else if(NewRequisicaoActivity.imagesNew.size() == 0){
                Toast.makeText(getActivity(), getString(R.string.addImages), Toast.LENGTH_LONG).show();;
                NewRequisicaoActivity.mViewPager.setCurrentItem(1);
                return;
            }else if(NewRequisicaoActivity.numeroRequisicao == null || NewRequisicaoActivity.numeroRequisicao.isEmpty()){
                enviarObjeto();
            }else if(NewRequisicaoActivity.numeroRequisicao != null && !NewRequisicaoActivity.numeroRequisicao.isEmpty()){
                adicionarObjeto();
            }
        }else{
            // Outside internacao only the image list is required.
            if(NewRequisicaoActivity.imagesNew.size() == 0){
                Toast.makeText(getActivity(), getString(R.string.addImages), Toast.LENGTH_LONG).show();;
                NewRequisicaoActivity.mViewPager.setCurrentItem(1);
                return;
            }else if(NewRequisicaoActivity.numeroRequisicao == null || NewRequisicaoActivity.numeroRequisicao.isEmpty()){
                enviarObjeto();
            }else if(NewRequisicaoActivity.numeroRequisicao != null && !NewRequisicaoActivity.numeroRequisicao.isEmpty()){
                adicionarObjeto();
            }
        }
    }

    /**
     * Builds a new authorization request from the saved email and phone, the shared image list,
     * the service id and the card number and name held by NewRequisicaoActivity.
     */
    void enviarObjeto(){
        ObjAcao objAcao = new ObjAcao();
        objAcao.email = email;
        objAcao.telefoneContato = telefone;
        objAcao.documentos = NewRequisicaoActivity.imagesNew;
        // serviceID must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException before anything is sent.
        objAcao.serviceID = Integer.parseInt(NewRequisicaoActivity.serviceID);

        CarteiraObjAcao carteiraObjAcao = new CarteiraObjAcao();

        carteiraObjAcao.numeracao = NewRequisicaoActivity.numeracao;
        carteiraObjAcao.nomeCartao = NewRequisicaoActivity.nome;
        objAcao.carteira = carteiraObjAcao;

        objAcao.acao = "solicitacaoAutorizacaoGuia";

        // Internacao requests add type INTER, the provider, the attending doctor's phone and, when
        // given, the date.
        if(NewRequisicaoActivity.internacao) {
            objAcao.tipo = "INTER";
            objAcao.prestador = editPrestador.getText().toString();
            objAcao.telefoneMedicoAssistente = editTelefonePrestador.getText().toString();

            // The date is converted only when one was entered; an empty field leaves
            // dataRealizacao unset.
            if(dataProcedimento.getText().toString() != null && !dataProcedimento.getText().toString().isEmpty()){
                objAcao.dataRealizacao = formateDateToSend(dataProcedimento.getText().toString());
                Log.i("TESTETESTE", objAcao.dataRealizacao.toString());
            }
        }
        containerManager.enviarRequisicao(objAcao);
    }


    /**
     * Adds documents to an existing request. Only images, service id and the request number are
     * sent, with no email, phone or card data; numeroRequisicao must parse as an int.
     */
    void adicionarObjeto(){
        ObjAcao objAcao = new ObjAcao();

        objAcao.documentos = NewRequisicaoActivity.imagesNew;
        objAcao.serviceID = Integer.parseInt(NewRequisicaoActivity.serviceID);
        objAcao.codigoSolicitacao = Integer.parseInt(NewRequisicaoActivity.numeroRequisicao);
        objAcao.acao = "adicionaDocumentoSolicitacaoAutorizacaoGuia";

        if(NewRequisicaoActivity.internacao) {
            objAcao.tipo = "INTER";
            objAcao.prestador = editPrestador.getText().toString();
            objAcao.telefoneMedicoAssistente = editTelefonePrestador.getText().toString();

            if(dataProcedimento.getText().toString() != null && !dataProcedimento.getText().toString().isEmpty()){
                objAcao.dataRealizacao = formateDateToSend(dataProcedimento.getText().toString());
            }
        }

        containerManager.enviarRequisicao(objAcao);
    }

    /**
     * Reorders a day/month/year string into year, month and day, followed by six zeros:
     * "dd/mm/yyyy" becomes "yyyymmdd000000". Parts are not padded, so "1/2/3" gives "321000000",
     * and text with fewer than two slashes throws ArrayIndexOutOfBoundsException.
     */
    String formateDateToSend(String date){
        String[] d = date.split("/");

        return d[2].toString() + d[1].toString() + d[0].toString() + "000000";
    }



    /**
     * Runs on the main thread, which the toasts and finish() need.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ExecutaAcaoEvent event) {

        if(event.getResponseAcaoDoCartao().sucesso){
            // The lists are static, so clearing them keeps these images out of the next request.
            NewRequisicaoActivity.images.clear();
            NewRequisicaoActivity.imagesNew.clear();
            Toast.makeText(getActivity(), getString(R.string.autorizacaoInserida), Toast.LENGTH_LONG).show();;
            getActivity().finish();
        }else{
            // On failure the server's message is shown and the user stays on this page to retry.
            Toast.makeText(getActivity(), event.getResponseAcaoDoCartao().mensagem, Toast.LENGTH_LONG).show();;
        }
    }
}
