/*
 * Collects Android resource identifiers into one class of read-only static int fields, so other
 * code can refer to layouts and views through these names rather than through R directly. The
 * first two fields hold a layout resource from R.layout, and all the rest hold view ids from R.id.
 * Each field is set once, when the class is initialized, by reading the matching field of the
 * generated R class. No initializer reads another field of this class, so the order of
 * declarations does not affect any value. There are no methods and no instance state.
 */
package BDnV6AKX4ajWQTYur7X6oCUPA;

import com.lorremex.trading.R;

/**
 * Declared final with only static fields, so it serves as a holder of constants and cannot be
 * subclassed; an instance would offer nothing beyond what the static fields already give.
 */
public final class ResourceIds2 {

	/** The DRT chart's price marker. */
	public static final int dealMarker = com.lorremex.trading.R.layout.deal_marker;

	/** The CFD chart's price marker (ForecastMarker), laid out as the DRT chart's. */
	public static final int markerResId = com.lorremex.trading.R.layout.deal_marker;

    /**
     * From here on every value comes from R.id, which names a view inside an inflated layout
     * rather than a layout to inflate, so these fields suit view lookups such as findViewById and
     * not layout inflation. The digits in each field name are fixed text, while the value is
     * whatever R.id holds for the named id; regenerated resources can change the value, but the
     * field name stays the same.
     */
    public static final int resourceId2131427396 = R.id.policeAtmore;
    public static final int resourceId2131427745 = R.id.iconProbsDesc;
    /**
     * Amortizacion0 here, Amortizacion08 and Amortizacion09 further down, and txtIngAmortizacion
     * are four distinct R.id entries; the trailing digits belong to the id names and are not
     * indexes into a sequence.
     */
    public static final int resourceId2131427459 = R.id.Amortizacion0;
    public static final int resourceId2131427749 = R.id.tituloOne;
    /**
     * cantPaxPie here and cantPaxPie0 further down are two distinct ids; the trailing digit is
     * part of the id name, so each constant tracks only its own view.
     */
    public static final int resourceId2131427544 = R.id.cantPaxPie;
    public static final int resourceId2131427693 = R.id.advertencia3;
    public static final int resourceId2131427675 = R.id.LImprimir;
    public static final int resourceId2131427539 = R.id.btnActualizar;
    public static final int resourceId2131427761 = R.id.closeMsgRating;
    /**
     * If an id such as otherNumber is deleted or renamed in the resources, the generated R loses
     * that field and this line stops compiling, which points to every declaration here that needs
     * a matching edit.
     */
    public static final int resourceId2131427359 = R.id.otherNumber;
    public static final int resourceId2131427498 = R.id.edtOtherRetirada;
    public static final int resourceId2131427532 = R.id.btnValidacion;
    public static final int resourceId2131427754 = R.id.messageExcept;
    public static final int resourceId2131427506 = R.id.edtClaveActual;
    public static final int resourceId2131427740 = R.id.layoutRetumResult;
    public static final int resourceId2131427671 = R.id.IngSegVialNormal;
    /**
     * stepsBoardsWord shares its prefix with stepsBoardsWord0, stepsBoardsRealizar,
     * stepsBoardsProgress and stepsBoardsWord990, while stepsBoardInformation lacks the s after
     * Board, so a text search for the full prefix alone misses that one.
     */
    public static final int resourceId2131427542 = R.id.stepsBoardsWord;
    public static final int resourceId2131427753 = R.id.panelMtx;
    /**
     * page_settings2, page_settings, page_balance and page_login keep underscores in their id
     * names, unlike most ids here; a search for the resource must use the underscore form exactly
     * as written after R.id.
     */
    public static final int resourceId2131427734 = R.id.page_settings2;
    public static final int resourceId2131427704 = R.id.iconBinary;
    public static final int resourceId2131427510 = R.id.edtNuevaClave;
    public static final int resourceId2131427462 = R.id.txtIngSobajeValor;
    public static final int resourceId2131427541 = R.id.descriptionFile;
    public static final int resourceId2131427514 = R.id.stepsBoardsWord0;
    public static final int resourceId2131427474 = R.id.txtMollura;
    public static final int resourceId2131427714 = R.id.iconDetalles;
    public static final int resourceId2131427482 = R.id.txtLibero;
    /**
     * IngValorMezclado, IngValorMezclar and IngValorMezclar10 are three ids with near-identical
     * spellings; each constant must be matched to its exact id, because using the wrong one still
     * compiles.
     */
    public static final int resourceId2131427677 = R.id.IngValorMezclado;
    public static final int resourceId2131427472 = R.id.txtCorrectionRetornoNormal;
    public static final int resourceId2131427416 = R.id.noShowPlus;
    public static final int resourceId2131427523 = R.id.fillProgressing;
    public static final int resourceId2131427730 = R.id.toolbarRatingWeb;
    public static final int resourceId2131427732 = R.id.win_root;
    public static final int resourceId2131427378 = R.id.ltrCode;
    public static final int resourceId2131427460 = R.id.txtIngAmortizacion;
    public static final int resourceId2131427434 = R.id.msgPocket;
    public static final int resourceId2131427570 = R.id.stepsBoardsRealizar;
    public static final int resourceId2131427773 = R.id.itemSupMsgOk;
    public static final int resourceId2131427490 = R.id.ingresoValoRec;
    /**
     * policePriLow here and policePirLow further down differ only in letter order and are separate
     * ids, so copying one name in place of the other compiles and quietly targets a different
     * view.
     */
    public static final int resourceId2131427394 = R.id.policePriLow;
    public static final int resourceId2131427739 = R.id.layoutData;
    public static final int resourceId2131427480 = R.id.txtCorrectionRetExtra;
    public static final int resourceId2131427545 = R.id.cantPaxPie0;
    public static final int resourceId2131427400 = R.id.policeSpacing;
    /**
     * bPositive and bPositive2 reference different views, so code that must react to either one
     * has to compare against both constants.
     */
    public static final int resourceId2131427712 = R.id.bPositive;
    /**
     * password1, password2, password12 and repeatPassword are four separate ids; password12 is an
     * entry of its own, not password1 with a suffix, so each lookup needs its exact constant.
     */
    public static final int resourceId2131427426 = R.id.password1;
    public static final int resourceId2131427681 = R.id.IngValorManual;
    public static final int resourceId2131427418 = R.id.mandatoryBoth;
    public static final int resourceId2131427405 = R.id.ltrNoShowStega;
    public static final int resourceId2131427501 = R.id.VInventarioDesc;
    public static final int resourceId2131427711 = R.id.bNeural;
    public static final int resourceId2131427699 = R.id.page_balance;
    public static final int resourceId2131427364 = R.id.qrCode;
    public static final int resourceId2131427466 = R.id.txtRutaTodo;
    public static final int resourceId2131427772 = R.id.versionsIndicator;
    public static final int resourceId2131427685 = R.id.LEliminar;
    public static final int resourceId2131427383 = R.id.stegaWhite;
    public static final int resourceId2131427533 = R.id.btnEnviar;
    public static final int resourceId2131427473 = R.id.txtRutaRetSalLib;
    public static final int resourceId2131427500 = R.id.VInventarioTitulo;
    public static final int resourceId2131427429 = R.id.password12;
    public static final int resourceId2131427476 = R.id.txtCorrectionRetSalLib;
    public static final int resourceId2131427537 = R.id.btnBack;
    public static final int resourceId2131427688 = R.id.advertencia;
    public static final int resourceId2131427736 = R.id.txtProgressing;
    public static final int resourceId2131427715 = R.id.pruebaBack4;
    public static final int resourceId2131427684 = R.id.LGuardar;
    public static final int resourceId2131427516 = R.id.LValidarVales;
    public static final int resourceId2131427497 = R.id.VInventarioInicial;
    public static final int resourceId2131427511 = R.id.edtConfirmarNuevaClave;
    /**
     * killSwitchOff, killSwitchOnline, killSwitchPassword and killSwitchAsock are distinct ids
     * that share a prefix; each field reads its own R.id entry, and none is derived from another.
     */
    public static final int resourceId2131427412 = R.id.killSwitchOff;
    public static final int resourceId2131427520 = R.id.fillNoValidation;
    public static final int resourceId2131427769 = R.id.confirmation;
    public static final int resourceId2131427771 = R.id.tvPromo;
    public static final int resourceId2131427752 = R.id.boardings30;
    public static final int resourceId2131427505 = R.id.ltrAlertList;
    public static final int resourceId2131427406 = R.id.agentExcept;
    public static final int resourceId2131427468 = R.id.txtRutaEntregSalLib;
    public static final int resourceId2131427465 = R.id.txtIngSellosNuevosValor;
    public static final int resourceId2131427504 = R.id.txtBitacora;
    public static final int resourceId2131427485 = R.id.txtCorrection;
    public static final int resourceId2131427548 = R.id.progressBarLoad;
    public static final int resourceId2131427536 = R.id.clearUp;
    public static final int resourceId2131427569 = R.id.stepsBoardInformation;
    public static final int resourceId2131427391 = R.id.policeAgf;
    public static final int resourceId2131427751 = R.id.panelColumns;
    public static final int resourceId2131427461 = R.id.txtIngVl;
    public static final int resourceId2131427395 = R.id.policeAtmCol;
    public static final int resourceId2131427538 = R.id.progressBarFab;
    public static final int resourceId2131427748 = R.id.panelOne;
    public static final int resourceId2131427528 = R.id.fillFLag;
    public static final int resourceId2131427495 = R.id.edtMontoIni;
    public static final int resourceId2131427691 = R.id.advertencia5;
    public static final int resourceId2131427487 = R.id.ingresoValoRec3;
    public static final int resourceId2131427724 = R.id.scanAccept;
    public static final int resourceId2131427484 = R.id.txtNuevoSaTotal;
    public static final int resourceId2131427747 = R.id.rating;
    public static final int resourceId2131427526 = R.id.backgroundLetter;
    public static final int resourceId2131427380 = R.id.ltrCodeDivider;
    /**
     * bCash and bOnlyCash are separate ids, as are addCash and removeCash further down; a change
     * to one constant leaves the others untouched.
     */
    public static final int resourceId2131427709 = R.id.bCash;
    public static final int resourceId2131427750 = R.id.panelSoluton;
    public static final int resourceId2131427763 = R.id.layoutPhoneExterna;
    public static final int resourceId2131427376 = R.id.policeThirdrow;
    public static final int resourceId2131427738 = R.id.username;
    public static final int resourceId2131427720 = R.id.bOnlyCash;
    public static final int resourceId2131427401 = R.id.openDialog;
    public static final int resourceId2131427774 = R.id.tvViewAll;
    public static final int resourceId2131427744 = R.id.nameTerminal;
    public static final int resourceId2131427737 = R.id.page_login;
    public static final int resourceId2131427367 = R.id.ltrStegaPic;
    public static final int resourceId2131427551 = R.id.imgBaseCam;
    public static final int resourceId2131427407 = R.id.ltrLogProgress;
    public static final int resourceId2131427689 = R.id.editLastMont;
    public static final int resourceId2131427477 = R.id.txtMestiza;
    public static final int resourceId2131427680 = R.id.IngValorPinPad;
    public static final int resourceId2131427371 = R.id.agentOptimization;
    public static final int resourceId2131427767 = R.id.locationBottom;
    public static final int resourceId2131427743 = R.id.nameTerminalLayout;
    public static final int resourceId2131427703 = R.id.iconPurseSec;
    public static final int resourceId2131427399 = R.id.policeTransactions;
    public static final int resourceId2131427694 = R.id.advertencia2;
    public static final int resourceId2131427764 = R.id.layoutWhatsapp;
    public static final int resourceId2131427707 = R.id.iconExcept;
    public static final int resourceId2131427381 = R.id.ltrStegaLabelOne;
    /**
     * slipTotalTemp24, slipTotal8, slipTotal6 and slipTotalTemp6 are four ids; slipTotal6 and
     * slipTotalTemp6 share a digit but are different entries, so the Temp part must match the
     * intended view.
     */
    public static final int resourceId2131427433 = R.id.slipTotalTemp24;
    public static final int resourceId2131427729 = R.id.toolbarRating;
    public static final int resourceId2131427529 = R.id.fillCheck;
    public static final int resourceId2131427417 = R.id.killSwitchOnline;
    public static final int resourceId2131427379 = R.id.widget0;
    public static final int resourceId2131427733 = R.id.windowLoad;
    public static final int resourceId2131427481 = R.id.txtCorrectionRetTotal;
    public static final int resourceId2131427372 = R.id.stegaVrv;
    public static final int resourceId2131427756 = R.id.numberTerminal;
    public static final int resourceId2131427535 = R.id.messageWarningFab;
    /**
     * editMontoTest and editMontoTestMix are two ids, so a lookup meant for one does not find the
     * other's view.
     */
    public static final int resourceId2131427687 = R.id.editMontoTest;
    public static final int resourceId2131427386 = R.id.xdWidgetMtx;
    public static final int resourceId2131427478 = R.id.txtNuevoPapel;
    public static final int resourceId2131427676 = R.id.IngValorSistema;
    public static final int resourceId2131427554 = R.id.imgTemp;
    public static final int resourceId2131427384 = R.id.ltrStegaLabelFour;
    public static final int resourceId2131427524 = R.id.fillTarjeta;
    public static final int resourceId2131427360 = R.id.fabOpt;
    public static final int resourceId2131427735 = R.id.time_bottom_8;
    public static final int resourceId2131427683 = R.id.ELastRetiro;
    public static final int resourceId2131427755 = R.id.newAppliction;
    public static final int resourceId2131427708 = R.id.iconEduc4;
    public static final int resourceId2131427521 = R.id.fillFan;
    public static final int resourceId2131427469 = R.id.txtRutaSalLibError;
    public static final int resourceId2131427556 = R.id.stepsBoardsProgress;
    public static final int resourceId2131427525 = R.id.tarjeta;
    public static final int resourceId2131427493 = R.id.edtMontoFin;
    public static final int resourceId2131427408 = R.id.ltrCollapUp;
    public static final int resourceId2131427716 = R.id.bPositive2;
    public static final int resourceId2131427706 = R.id.iconEduc3;
    public static final int resourceId2131427488 = R.id.txtNuevoRbMaquina;
    public static final int resourceId2131427552 = R.id.imgPreviewPay;
    public static final int resourceId2131427759 = R.id.toolbarCustomer;
    public static final int resourceId2131427389 = R.id.panelWidgetMtx;
    public static final int resourceId2131427457 = R.id.Amortizacion08;
    public static final int resourceId2131427728 = R.id.toolbarQr;
    public static final int resourceId2131427388 = R.id.xCheckLastWidgetMtx;
    public static final int resourceId2131427385 = R.id.ltrStegaLabelSix;
    public static final int resourceId2131427374 = R.id.changPoliceDate;
    public static final int resourceId2131427507 = R.id.txtIngSellosNuevosTitu;
    public static final int resourceId2131427370 = R.id.progressMtx;
    public static final int resourceId2131427766 = R.id.locationTop;
    public static final int resourceId2131427686 = R.id.editMontoTestMix;
    public static final int resourceId2131427530 = R.id.fillText;
    public static final int resourceId2131427432 = R.id.slipTotal8;
    public static final int resourceId2131427517 = R.id.fillMonetary;
    public static final int resourceId2131427390 = R.id.policeSupLow;
    public static final int resourceId2131427696 = R.id.layoutPinPAd;
    public static final int resourceId2131427392 = R.id.policeApp;
    public static final int resourceId2131427410 = R.id.killSwitchPassword;
    public static final int resourceId2131427489 = R.id.ingresoValoRec4;
    public static final int resourceId2131427512 = R.id.btnCambiar;
    /**
     * BBBBBSubTotal here and BBBBBSubTotal2 further down are independent ids whose names differ
     * only by the final digit.
     */
    public static final int resourceId2131427503 = R.id.BBBBBSubTotal;
    public static final int resourceId2131427414 = R.id.licenseExcept;
    public static final int resourceId2131427698 = R.id.page_settings;
    public static final int resourceId2131427531 = R.id.fillOrTarjeta;
    public static final int resourceId2131427431 = R.id.slipTotal6;
    public static final int resourceId2131427502 = R.id.VInventarioFinal;
    public static final int resourceId2131427705 = R.id.iconEduc2;
    public static final int resourceId2131427475 = R.id.txtNumero;
    public static final int resourceId2131427721 = R.id.bInt;
    public static final int resourceId2131427373 = R.id.changeCamera;
    public static final int resourceId2131427723 = R.id.txtDisclaimer;
    public static final int resourceId2131427404 = R.id.ltrLogProgressCard;
    public static final int resourceId2131427382 = R.id.ltrStegaLabelTwo;
    public static final int resourceId2131427568 = R.id.stepsBoardsWord990;
    public static final int resourceId2131427540 = R.id.closeFab;
    public static final int resourceId2131427513 = R.id.txtHeaderPassdesc;
    public static final int resourceId2131427413 = R.id.killSwitchAsock;
    public static final int resourceId2131427762 = R.id.locationPhone;
    public static final int resourceId2131427430 = R.id.slipTotalTemp6;
    public static final int resourceId2131427436 = R.id.addCash;
    public static final int resourceId2131427692 = R.id.advertencia4;
    public static final int resourceId2131427464 = R.id.txtIngSobajeTotal;
    public static final int resourceId2131427550 = R.id.imageDefault;
    public static final int resourceId2131427777 = R.id.tvReward;
    public static final int resourceId2131427496 = R.id.VInventarioFin;
    public static final int resourceId2131427765 = R.id.ltrPrincipalCodes;
    public static final int resourceId2131427435 = R.id.removeCash;
    public static final int resourceId2131427522 = R.id.fillDidit;
    public static final int resourceId2131427362 = R.id.wTablet;
    /**
     * Application_name and AmpliacionWebConHR begin with capital letters and Application_name
     * contains an underscore; the field names follow the common resourceId pattern regardless of
     * how the id is spelled.
     */
    public static final int resourceId2131427357 = R.id.Application_name;
    public static final int resourceId2131427727 = R.id.win_root_login;
    public static final int resourceId2131427515 = R.id.LNoValidarVales;
    public static final int resourceId2131427369 = R.id.progressOn;
    public static final int resourceId2131427483 = R.id.txtHeaderRetExcedente;
    public static final int resourceId2131427710 = R.id.bQr;
    public static final int resourceId2131427690 = R.id.editNameAlert;
    public static final int resourceId2131427713 = R.id.mainLayout;
    public static final int resourceId2131427555 = R.id.imgPreview;
    public static final int resourceId2131427519 = R.id.fillTimer;
    public static final int resourceId2131427375 = R.id.policePirLow;
    public static final int resourceId2131427411 = R.id.agentSimilar;
    public static final int resourceId2131427377 = R.id.ltrPreTicket;
    /**
     * Declarations follow neither the id names nor the digits in the field names, so a new
     * constant can go anywhere in the list without changing any value.
     */
    public static final int resourceId2131427471 = R.id.txtRutaEntrega;
    public static final int resourceId2131427366 = R.id.streamCam;
    public static final int resourceId2131427757 = R.id.numberTerminalLayout;
    public static final int resourceId2131427775 = R.id.itemSubMsgOk;
    public static final int resourceId2131427760 = R.id.LnEditCustomer;
    public static final int resourceId2131427492 = R.id.edtMontoFil2;
    public static final int resourceId2131427518 = R.id.fillMonetaryExcedente;
    public static final int resourceId2131427402 = R.id.policeSevDispatcher;
    public static final int resourceId2131427365 = R.id.usbCam;
    public static final int resourceId2131427527 = R.id.fillPrint;
    public static final int resourceId2131427678 = R.id.IngValorMezclar;
    public static final int resourceId2131427409 = R.id.ltrCapsError;
    public static final int resourceId2131427543 = R.id.dataInSql;
    public static final int resourceId2131427455 = R.id.txtHeader;
    public static final int resourceId2131427746 = R.id.radio;
    public static final int resourceId2131427549 = R.id.mtxContainer;
    public static final int resourceId2131427725 = R.id.scanReject;
    public static final int resourceId2131427553 = R.id.imgBaseBitaco;
    public static final int resourceId2131427491 = R.id.edtMontoFil;
    public static final int resourceId2131427393 = R.id.policePowerDefender;
    public static final int resourceId2131427427 = R.id.password2;
    public static final int resourceId2131427717 = R.id.txtATM;
    public static final int resourceId2131427768 = R.id.tvDialog;
    public static final int resourceId2131427546 = R.id.entregaIDEnTexto;
    public static final int resourceId2131427479 = R.id.txtIncompleto;
    public static final int resourceId2131427701 = R.id.iconApply;
    public static final int resourceId2131427494 = R.id.edtClaveNewLayout;
    public static final int resourceId2131427397 = R.id.policePro;
    public static final int resourceId2131427458 = R.id.Amortizacion09;
    public static final int resourceId2131427700 = R.id.iconDispen;
    public static final int resourceId2131427534 = R.id.fillCashDacash;
    public static final int resourceId2131427719 = R.id.iconInt;
    public static final int resourceId2131427363 = R.id.barcodeView;
    public static final int resourceId2131427547 = R.id.lyEntregaIDPapel;
    public static final int resourceId2131427742 = R.id.lyPrincipal;
    public static final int resourceId2131427770 = R.id.listTrans;
    public static final int resourceId2131427695 = R.id.value10Mix;
    public static final int resourceId2131427679 = R.id.IngValorMezclar10;
    public static final int resourceId2131427682 = R.id.LRegresar;
    public static final int resourceId2131427456 = R.id.txtIngTotal;
    public static final int resourceId2131427470 = R.id.txtRutaEntregSal;
    public static final int resourceId2131427463 = R.id.txtIngSobajeTitu;
    public static final int resourceId2131427702 = R.id.iconCabinet;
    public static final int resourceId2131427368 = R.id.progressAdd;
    public static final int resourceId2131427741 = R.id.newUpdateDataLayout;
    public static final int resourceId2131427398 = R.id.policePowerMax;
    public static final int resourceId2131427499 = R.id.BBBBBSubTotal2;
    public static final int resourceId2131427508 = R.id.txtIngSellosNuevosTitu2;
    public static final int resourceId2131427776 = R.id.linearRewards;
    public static final int resourceId2131427361 = R.id.iconHost;
    public static final int resourceId2131427453 = R.id.poker_main;
    public static final int resourceId2131427509 = R.id.txtIngSellosNuevosValor3;
    public static final int resourceId2131427486 = R.id.txtCorrection2;
    public static final int resourceId2131427428 = R.id.repeatPassword;
    public static final int resourceId2131427758 = R.id.toolbarCollapUp;
    public static final int resourceId2131427718 = R.id.pruebaBack5;
    public static final int resourceId2131427722 = R.id.bSup;
    public static final int resourceId2131427726 = R.id.viewFinder;
    public static final int resourceId2131427356 = R.id.AmpliacionWebConHR;
    public static final int resourceId2131427387 = R.id.xCheckImportantWidgetMtx;
    public static final int resourceId2131427697 = R.id.layoutBitaco;
    public static final int resourceId2131427467 = R.id.txtRutaEntregLib;
    public static final int resourceId2131427403 = R.id.policeSevPro;
    /**
     * Last constant in the list; adding another first needs the id in a layout resource so that
     * R.id gains the field, then a declaration in the same public static final int form as the
     * rest.
     */
    public static final int resourceId2131427731 = R.id.txtFinishScan;

}
